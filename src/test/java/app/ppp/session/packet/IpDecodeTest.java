/*
 * Decodes IPv4 frames through the Frames helpers, then checks the packet class that comes back and
 * what its dump shows. The cases cover ICMP echo and other ICMP types, UDP, TCP with and without
 * options, IP header options and checksum verdicts, and the error for an unsupported IP protocol.
 * Checksum checks change one hex field of a good frame and expect (BAD) instead of (GOOD). Tests
 * that turn on the packet-dump level capture standard output. levelsOff turns every level off
 * after each test, so the static LogManager setting cannot carry into the next test.
 */
package app.ppp.session.packet;

import static app.ppp.session.packet.Frames.dump;
import static app.ppp.session.packet.Frames.read;
import static app.ppp.session.packet.Frames.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import a.a.a.a.icmp.EchoRequest;
import a.a.a.a.icmp.IcmpPacket;
import a.a.a.a.tcp.TcpPacket;
import a.a.a.a.udp.UdpPacket;
import app.logging.LogManager;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimplePacket;
import net.ip.option.OptionPacket;
import net.ip.packet.IpPacket;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;

public class IpDecodeTest {

  /**
   * The octets shared by the frames without options. Each constant appends the rest of its header
   * and payload; the spaces are only for reading.
   */
  static final String IP = "ff030021 4500";
  static final String UNREACHABLE = IP + "0020000140004001b988c0a80001c0a80002 0301fcfe0000000000000000";
  static final String UDP = IP + "0021000140004011b977c0a80001c0a80002 04d20035000d35a7 68656c6c6f";
  /**
   * The header length nibble is 6 here, so one 4-octet option, 88041234, follows the 20-octet base
   * header. The dumps show it as stream_id = 0x00001234.
   */
  static final String IP_WITH_OPTION = "ff030021 460000200001400040011e50c0a80001c0a80002 88041234 0800e5ca12340001";
  static final String UDP_WITH_OPTION = "ff030021 460000250001400040111e3bc0a80001c0a80002 88041234 04d20035000d35a7 68656c6c6f";

  @After
  public void levelsOff() {
    // Runs after every test, pass or fail, because LogManager levels are static.
    LogManager.setEnabled(0);
  }

  @Test
  public void icmpEchoRequestDumpsIdentifierSequenceAndData() throws Exception {
    SimplePacket packet = read(IP + "0020000140004001b988c0a80001c0a80002 0800210412340001 61626364");
    assertSame(EchoRequest.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("identifier = 0x1234") && dump.contains("sequence = 0x0001"));
    assertTrue(dump, dump.contains("datagram = 0x61626364"));
  }

  @Test
  public void otherIcmpTypesCheckTheirChecksum() throws Exception {
    SimplePacket packet = read(UNREACHABLE);
    assertSame(IcmpPacket.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("type = 3 (destination unreachable)") && dump.contains("(GOOD)"));
    // Changing the octet just after the stored checksum fcfe leaves that checksum stale, so the
    // verdict turns to (BAD).
    assertTrue(dump(read(UNREACHABLE.replace("fcfe0000", "fcfe0001"))).contains("(BAD)"));
  }

  @Test
  public void udpDumpsPortsPayloadAndChecksum() throws Exception {
    SimplePacket packet = read(UDP);
    assertSame(UdpPacket.class, packet.getClass());
    String dump = dump(packet);
    assertTrue(dump, dump.contains("source_port = 1234") && dump.contains("destination_port = 53"));
    assertTrue(dump, dump.contains("datagram = 0x68656c6c6f") && dump.contains("(GOOD)"));
    // Changing the last payload octet from 6f to 70 leaves the UDP checksum stale.
    assertTrue(dump(read(UDP.replace("6c6c6f", "6c6c70"))).contains("(BAD)"));
  }

  @Test
  public void tcpDumpsPortsFlagsAndPayloadWithAndWithoutOptions() throws Exception {
    String plain = IP + "002a000140004006b979c0a80001c0a80002 04010050 01020304 05060708 5018 2000 abcd 0000 6869";
    // This frame is the plain one plus one 4-octet TCP option, 020405b4. The data offset goes from
    // 5018 to 6018, the IP total length from 002a to 002e, and the IP checksum from b979 to b975.
    // Both frames must dump the same ports, flags and payload.
    String withOption = IP + "002e000140004006b975c0a80001c0a80002 04010050 01020304 05060708 6018 2000 abcd 0000 020405b4 6869";
    for (String frame : new String[] {plain, withOption}) {
      SimplePacket packet = read(frame);
      assertSame(TcpPacket.class, packet.getClass());
      String dump = dump(packet);
      assertTrue(dump, dump.contains("source_port = 1025") && dump.contains("destination_port = 80"));
      assertTrue(dump, dump.contains("ack = true") && dump.contains("psh = true") && dump.contains("syn = false"));
      assertTrue(dump, dump.contains("datagram = 0x6869"));
    }
  }

  @Test
  public void ipHeaderOptionAndChecksumReachStandardOutput() throws Throwable {
    // The packet-dump level sends the IP header dump to standard output while read runs. The
    // packet that read returns is not used.
    LogManager.setEnabled(17179869184L);
    String good = stdout(() -> read(IP_WITH_OPTION));
    assertTrue(good, good.contains("StreamIdentifier.dump") && good.contains("stream_id = 0x00001234"));
    assertTrue(good, good.contains("ip_checksum = 0x1e50 (GOOD)"));
    // One header octet changes from 0x40 to 0x3f while the stored checksum stays 0x1e50. The
    // printed value is the same, but the verdict becomes (BAD).
    String bad = stdout(() -> read(IP_WITH_OPTION.replace("4001", "3f01")));
    assertTrue(bad, bad.contains("ip_checksum = 0x1e50 (BAD)"));
  }

  @Test
  public void ipHeaderWithoutOptionsDropsTheOptionsOfTheFrameBefore() throws Throwable {
    byte[] first = Frames.frame(UDP_WITH_OPTION);
    byte[] second = Frames.frame(UNREACHABLE);
    // Both frames sit back to back in one buffer, and each readPacket call consumes one of them.
    // Anything kept from the first frame's option would show up in the second frame's dump.
    PacketUnwrapper unwrapper = Frames.open(ByteBuffer.allocate(first.length + second.length).put(first).put(second).array());
    LogManager.setEnabled(17179869184L);
    String withOption = stdout(unwrapper::readPacket);
    assertTrue(withOption, withOption.contains("stream_id = 0x00001234") && withOption.contains("(GOOD)"));
    String without = stdout(unwrapper::readPacket);
    // Header length 5 means the second frame has no options, so no StreamIdentifier dump may
    // appear, even though the frame before it had one.
    assertTrue(without, without.contains("internal_header_length = 5") && !without.contains("StreamIdentifier"));
  }

  @Test
  public void ipOptionsKeepTheirTypeAndOutliveADroppedCopy() throws Exception {
    // Parses bare option octets without an IP header; the copy made from the first option must
    // still dump its type name.
    OptionPacket option = (OptionPacket) OptionPacket.unpackOptions(Frames.hex("88041234")).get(0);
    String type = dump(new OptionPacket(option));
    assertTrue(type, type.contains("type = 0x88 (stream identifier)"));
    IpPacket packet = (IpPacket) read(UDP_WITH_OPTION);
    // After finalize runs on one copy, a new copy of the same packet must still dump stream_id, so
    // the original keeps its option.
    new IpPacket(packet).finalize();
    assertTrue(dump(new IpPacket(packet)).contains("stream_id = 0x00001234"));
  }

  @Test
  public void otherIpProtocolsThrow() throws Exception {
    // IP protocol 2 has no decoder here. Reading fails with OffsetOutOfRangeException, whose
    // message gives the protocol as eight hex digits.
    OffsetOutOfRangeException e = assertThrows(OffsetOutOfRangeException.class,
        () -> read(IP + "001c000140004002b98bc0a80001c0a80002 0000000000000000"));
    assertEquals("invalid protocol(0x00000002) of IP", e.getMessage());
  }
}
