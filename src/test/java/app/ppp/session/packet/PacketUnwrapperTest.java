/*
 * Runs PacketUnwrapper over PPP control protocols and over raw HDLC framing. LCP, IPCP, CCP, PAP,
 * CHAP and CBCP frames must each decode to their own packet class, with chosen dump fields
 * asserted. A frame of an unknown protocol comes back as an HdlcPacket with an FCS verdict.
 * Further tests cover compressed address, control and protocol fields, frames too short to decode,
 * read errors, a frame written through the pipe's output, a network link with nothing to read, and
 * the packet-dump level that sends dumps to standard output. levelsOff clears the static
 * LogManager levels after each test.
 */
package app.ppp.session.packet;

import static app.ppp.session.packet.Frames.dump;
import static app.ppp.session.packet.Frames.frame;
import static app.ppp.session.packet.Frames.open;
import static app.ppp.session.packet.Frames.read;
import static app.ppp.session.packet.Frames.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import a.a.a.ppp.HdlcPacket;
import app.link.network.AbstractNetworkLink;
import app.logging.LogManager;
import app.transport.stream.DuplexPipe;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimplePacket;
import ppp.cbcp.CallbackRequest;
import ppp.ccp.ConfigureRequest;
import ppp.ccp.ResetRequest;
import ppp.chap.ChapAuthenticateChallenge;
import ppp.ipcp.IpcpConfigureAckPacket;
import ppp.ipcp.IpcpConfigureRequestPacket;
import ppp.lcp.LcpConfigureRequestPacket;
import ppp.lcp.LcpEchoRequestPacket;
import ppp.pap.AuthenticateRequest;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class PacketUnwrapperTest {

  /**
   * Shared by the first test, the pipe test and the dump-level test. Its options dump as mru =
   * 1500, magic_number = 0x12345678 and an ACFCompression entry.
   */
  static final String LCP_CONFIGURE_REQUEST = "ff03c021 01010012 010405dc 050612345678 0702 0802";

  @After
  public void levelsOff() {
    LogManager.setEnabled(0);
  }

  @Test
  public void lcpConfigureRequestDumpsItsOptions() throws Exception {
    SimplePacket packet = read(LCP_CONFIGURE_REQUEST);
    assertSame(LcpConfigureRequestPacket.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.startsWith("LCPConfigureRequest.dump"));
    assertTrue(dump, dump.contains("mru = 1500"));
    assertTrue(dump, dump.contains("magic_number = 0x12345678"));
    assertTrue(dump, dump.contains("ACFCompression.dump"));
  }

  @Test
  public void ipcpConfigureRequestAndAckCarryTheIpAddress() throws Exception {
    SimplePacket request = read("ff038021 0101000a 0306c0a80001");
    assertSame(IpcpConfigureRequestPacket.class, request.getClass());
    // The address must appear both as hex and as a dotted quad.
    assertTrue(dump(request).contains("ip_address = 0xc0a80001 (192.168.0.1)"));
    SimplePacket ack = read("ff038021 0201000a 0306c0a80001");
    assertSame(IpcpConfigureAckPacket.class, ack.getClass());
    String dump = dump(ack);
    assertTrue(dump, dump.startsWith("IPCPConfigureAck.dump") && dump.contains("(192.168.0.1)"));
  }

  @Test
  public void ccpConfigureRequestAndResetRequest() throws Exception {
    SimplePacket request = read("ff0380fd 0101000a 120600000001");
    assertSame(ConfigureRequest.class, request.getClass());
    String dump = dump(request);
    assertTrue(dump, dump.startsWith("CCPConfigureRequest.dump") && dump.contains("supportedBits = 0x00000001"));
    // A frame of the same protocol with a different code decodes to ResetRequest, and its trailing
    // octets are dumped as data.
    SimplePacket reset = read("ff0380fd 0e020006 abcd");
    assertSame(ResetRequest.class, reset.getClass());
    assertTrue(dump(reset).contains("data = 0xabcd"));
  }

  @Test
  public void papAuthenticateRequestHidesThePassword() throws Exception {
    SimplePacket packet = read("ff03c023 0101000e 0475736572 0470617373");
    assertSame(AuthenticateRequest.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("peer_id = 0x75736572") && dump.contains("password = ********"));
    // The password may appear only as asterisks; its octets must not show up in hex anywhere in
    // the dump.
    assertTrue(dump, !dump.contains("70617373"));
  }

  @Test
  public void chapChallengeDumpsValueAndName() throws Exception {
    SimplePacket packet = read("ff03c223 0101000d 0401020304 6e616d65");
    assertSame(ChapAuthenticateChallenge.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("value = 0x01020304") && dump.contains("name = 0x6e616d65"));
  }

  @Test
  public void cbcpCallbackRequestDumpsTheNumber() throws Exception {
    SimplePacket packet = read("ff03c029 01010010 020c0001 35353531323334 00");
    assertSame(CallbackRequest.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("type = 0x02 (a user-specifiable number)"));
    // The callback address is dumped as quoted text rather than as hex.
    assertTrue(dump, dump.contains("address = \"5551234\""));
  }

  @Test
  public void stuffedOctetsAndFcsOfAnUnknownProtocol() throws Exception {
    byte[] octets = frame("ff030201 7e7d11");
    // After the four header octets at indices 0 to 3, the content octets 7e and 7d are escaped
    // into indices 4 and 5 (7D 5E) and indices 6 and 7 (7D 5D).
    assertTrue(Arrays.toString(octets), octets[4] == 0x7D && octets[5] == 0x5E && octets[6] == 0x7D && octets[7] == 0x5D);
    SimplePacket packet = open(octets).readPacket();
    assertSame(HdlcPacket.class, packet.getClass());
    String dump = dump(packet);
    // The dump shows the octets as they were before stuffing, escapes removed.
    assertTrue(dump, dump.contains("protocol = 0x0201") && dump.contains("bytes = 0xff0302017e7d11"));
    assertTrue(dump, dump.contains("(GOOD)"));

    // Index 8 holds the payload octet 0x11. Flipping its low bit gives 0x10, which is neither a
    // flag nor an escape octet. The framing is unchanged, but the FCS no longer matches.
    octets[8] ^= 0x01;
    assertTrue(dump(open(octets).readPacket()).contains("(BAD)"));
  }

  @Test
  public void compressedAddressControlAndProtocolFields() throws Exception {
    // Address and control are left out, and the frame still decodes as an LCP Echo-Request.
    assertSame(LcpEchoRequestPacket.class, read("c021 09010008 12345678").getClass());
    // With a one-octet protocol field and no address or control, the frame still reads as protocol
    // 0x57 and is marked pf_compression.
    HdlcPacket packet = (HdlcPacket) read("57 600000000000");
    assertEquals(0x57, packet.protocol);
    assertTrue(dump(packet).contains("pf_compression = true"));
    HdlcPacket protocolOnly = (HdlcPacket) read("ff03 57 600000000000");
    assertEquals(0x57, protocolOnly.protocol);
    String dump = dump(protocolOnly);
    // Here address and control are present, so only the protocol field is compressed.
    assertTrue(dump, dump.contains("acf_compression = false") && dump.contains("pf_compression = true"));
  }

  @Test
  public void shortFramesStayUndecoded() throws Exception {
    // These raw octets have no FCS and end at the flag, leaving 4 octets. The result is an
    // HdlcPacket of size 4 with protocol 0 and no decoded data.
    HdlcPacket packet = (HdlcPacket) open(Frames.hex("ff03c0217e")).readPacket();
    assertEquals(4, packet.getSize());
    assertEquals(0, packet.protocol);
    assertTrue(dump(packet).contains("(data is unavailable)"));
  }

  @Test
  public void readErrors() throws Exception {
    // LCP has no packet class for code 0x0e, so decoding fails with the code in the message.
    OffsetOutOfRangeException code = assertThrows(OffsetOutOfRangeException.class, () -> read("ff03c021 0e010004"));
    assertEquals("invalid code(0x0000000e) of LCP", code.getMessage());
    // No closing flag follows the octets, so readPacket reaches the end of the buffer mid-frame
    // and throws.
    PacketUnwrapper unwrapper = open(Frames.hex("ff03c021 09010008"));
    assertEquals("unexpected end of stream", assertThrows(IOException.class, unwrapper::readPacket).getMessage());
  }

  @Test
  public void framesWrittenToThePipeOutputAreReadFromItsInput() throws Exception {
    DuplexPipe pipe = new DuplexPipe();
    PacketUnwrapper unwrapper = new PacketUnwrapper();
    unwrapper.dispatch(pipe);
    pipe.getOutput().write(frame(LCP_CONFIGURE_REQUEST));
    // The frame goes in through the pipe's output stream. After reset on the input, readPacket
    // decodes it, which shows that both sides of the pipe share one buffer.
    pipe.getInput().reset();
    assertSame(LcpConfigureRequestPacket.class, unwrapper.readPacket().getClass());
  }

  /**
   * A link whose open and close do nothing. An unwrapper dispatched to it returns null from
   * readPacket.
   */
  static final class NetworkLink extends AbstractNetworkLink {
    public void open() {
    }

    public void close() {
    }
  }

  @Test
  public void networkLinkReadsNothing() throws Exception {
    PacketUnwrapper unwrapper = new PacketUnwrapper();
    unwrapper.dispatch(new NetworkLink());
    assertNull(unwrapper.readPacket());
  }

  @Test
  public void packetLevelSendsTheDumpsToStandardOutput() throws Throwable {
    LogManager.setEnabled(17179869184L);
    String on = stdout(() -> read(LCP_CONFIGURE_REQUEST));
    // A single frame prints three dumps: one for the HDLC layer, one for LCP and one for the
    // Configure-Request.
    assertTrue(on, on.contains("HDLCPacket.dump") && on.contains("LCPPacket.dump") && on.contains("LCPConfigureRequest.dump"));
    LogManager.setEnabled(0);
    // With every level off, decoding the same frame writes nothing at all.
    assertEquals("", stdout(() -> read(LCP_CONFIGURE_REQUEST)));
  }
}
