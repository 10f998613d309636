/*
 * Reads one PPP frame from the connection delegate that ConnectionHandler.dispatch installs and
 * turns it into a typed packet object. readPacket collects octets up to the 0x7E flag into a
 * reused HDLC buffer, then picks a decoder by the frame's protocol field. IP frames are parsed and
 * split by IP protocol into ICMP, TCP or UDP packets, while LCP, CCP, IPCP, PAP, CHAP and CBCP
 * frames go through one shared control buffer and are split by code. The four working buffers are
 * fields shared by every call, so overlapping calls would overwrite each other's data, and
 * readPacket needs a delegate set by dispatch and must not run after finalize.
 */
package app.ppp.session.packet;

import app.logging.HexUtil;
import net.talletra.Connection;
import net.talletra.ConnectionException;
import app.datagram.DatagramConnection;
import app.ppp.session.ConnectionHandler;
import net.talletra.stream.ReadableConnection;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimpleBuffer;
import app.util.packet.SimplePacket;
import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.HdlcPacket;
import ppp.cbcp.CallbackAck;
import ppp.cbcp.CallbackRequest;
import ppp.cbcp.CallbackResponse;
import ppp.ccp.CodeReject;
import ppp.ccp.ConfigureAck;
import ppp.ccp.ConfigureNak;
import ppp.ccp.ConfigureReject;
import ppp.ccp.ConfigureRequest;
import ppp.ccp.ResetAck;
import ppp.ccp.ResetRequest;
import ppp.ccp.TerminateAck;
import ppp.ccp.TerminateRequest;
import ppp.chap.ChapAuthenticateChallenge;
import ppp.chap.ChapAuthenticateFailure;
import ppp.chap.ChapAuthenticateResponse;
import ppp.chap.ChapAuthenticateSuccess;
import ppp.ipcp.IpcpCodeRejectPacket;
import ppp.ipcp.IpcpConfigureAckPacket;
import ppp.ipcp.IpcpConfigureNakPacket;
import ppp.ipcp.IpcpConfigureRejectPacket;
import ppp.ipcp.IpcpConfigureRequestPacket;
import ppp.ipcp.IpcpTerminateAckPacket;
import ppp.ipcp.IpcpTerminateRequestPacket;
import ppp.lcp.LcpCodeRejectPacket;
import ppp.lcp.LcpConfigureAckPacket;
import ppp.lcp.LcpConfigureNakPacket;
import ppp.lcp.LcpConfigureRejectPacket;
import ppp.lcp.LcpConfigureRequestPacket;
import ppp.lcp.LcpDiscardRequestPacket;
import ppp.lcp.LcpEchoReplyPacket;
import ppp.lcp.LcpEchoRequestPacket;
import ppp.lcp.LcpIdentificationPacket;
import ppp.lcp.LcpProtocolRejectPacket;
import ppp.lcp.LcpTerminateAckPacket;
import ppp.lcp.LcpTerminateRequestPacket;
import ppp.lcp.LcpTimeRemainingPacket;
import ppp.pap.AuthenticateAck;
import ppp.pap.AuthenticateNak;
import ppp.pap.AuthenticateRequest;
import net.ip.packet.IpPacket;
import a.a.a.a.icmp.EchoRequest;
import a.a.a.a.icmp.IcmpPacket;
import a.a.a.a.tcp.TcpPacket;
import a.a.a.a.udp.UdpPacket;

import java.io.DataInputStream;
import java.io.IOException;

public final class PacketUnwrapper extends ConnectionHandler {

  /**
   * Frame buffer reset and refilled by every read; short and unsupported frames are returned as
   * this same object, so a caller holding one sees it overwritten by the next readPacket.
   */
  private HdlcPacket packet;
  /**
   * Parse target for protocol 0x0021 frames; its ipProtocol field picks the ICMP, TCP or UDP
   * wrapper, and TCP, UDP and non-echo ICMP packets are built from it.
   */
  private IpPacket ipPacket;
  private int index;
  private ControlPacket controlPacket;
  /**
   * ICMP view copied from ipPacket; only ICMP types 0 and 8 are built from it, every other type
   * from ipPacket.
   */
  private IcmpPacket icmpPacket;

  /**
   * Allocates the four reusable buffers once, so each readPacket fills these objects instead of
   * creating its own frame buffer.
   */
  public PacketUnwrapper() {
    super();
    // index is assigned only here, so every read puts -1 into packet.index.
    index = -1;
    packet = new HdlcPacket();
    ipPacket = new IpPacket();
    controlPacket = new ControlPacket();
    icmpPacket = new IcmpPacket();
  }
  /**
   * Drops the buffer references after the superclass finalizer; a later readPacket with a readable
   * or datagram delegate would throw NullPointerException at packet.reset().
   */
  public final void finalize() {
    super.finalize();
    packet = null;
    ipPacket = null;
    controlPacket = null;
    icmpPacket = null;
  }
  /**
   * Returns null for a datagram delegate, the raw frame for frames of four octets or fewer and for
   * unknown protocols, and a new typed packet otherwise. Throws ConnectionException when no
   * delegate is set or its type is neither readable nor datagram, IOException on end of stream or
   * overflow, and OffsetOutOfRangeException for an IP protocol or control code outside the lists
   * below.
   */
  public final SimplePacket readPacket() throws OffsetOutOfRangeException, ConnectionException, IOException {
    DatagramConnection datagramConnection;
    ReadableConnection conn;
    HdlcPacket result;
    Connection connection;
    if ((connection = getDelegate()) != null) {
      // ReadableConnection is tested before DatagramConnection, so a delegate that is both is read
      // as a byte stream.
      if (connection instanceof ReadableConnection) {
        conn = (ReadableConnection)connection;
        // Resetting the shared frame first drops the previous call's octets; index and
        // acfCompression are set the same way on every read.
        packet.reset();
        packet.index = index;
        packet.acfCompression = false;
        // The cast throws ClassCastException if the delegate's stream is not a DataInputStream.
        DataInputStream stream = (DataInputStream)conn.getInputStream();
        // i is both the next write position and the count of octets stored so far.
        int i = 0;
        // read octets until the 0x7E flag ends the frame
        while (true) {
          int read;
          // End of stream throws even before any octet of the frame has arrived, so a closed peer
          // surfaces as IOException rather than as an empty frame.
          if ((read = stream.read()) == -1) {
            throw new IOException("unexpected end of stream");
          }
          // A flag as the very first octet ends an empty frame, which the size check below returns
          // undecoded. Every other octet, 0x7D included, is stored as read.
          if (read == 0x7E) {
            result = packet;
            break;
          }
          // The check runs after the flag test, so a frame that fills the capacity still ends at
          // its flag; only an octet beyond the capacity throws.
          if (i >= packet.capacity()) {
            throw new IOException("too many octets");
          }
          // Each octet extends the frame by one before it is written at position i, so after three
          // octets i is 3.
          packet.extend(1);
          packet.setByteAt(i, (byte)read);
          i++;
        }
      } else if (connection instanceof DatagramConnection) {
        datagramConnection = (DatagramConnection)connection;
        packet.reset();
        packet.index = index;
        packet.acfCompression = false;
        // The message is printed only when a transport is attached; either way result becomes
        // null, so nothing below decodes and null is returned.
        if (datagramConnection.getTransport() != null) {
          System.out.println("DatagramAdapter.readPacket : not supported !");
        }
        result = null;
      } else {
        throw new ConnectionException("connection(" + connection.getClass().getName() + ") not supported !");
      }
    } else {
      throw new ConnectionException("connection is null");
    }
    // Only frames read from a byte stream get past this test; the null from the datagram path goes
    // straight to the return.
    if (result != null) {
      // The raw frame is logged before any size check, so even empty frames appear in the log.
      SimpleBuffer.logBuffer(result, 34359738368L);
      // Frames of four octets or fewer are logged and returned undecoded; a five-octet frame is
      // the smallest that is closed and dispatched by protocol.
      if (result.getSize() > 4) {
        // close() on the HDLC frame runs before its protocol field is compared below.
        result.close();
        SimplePacket.logPacket(result, 17179869184L);
        // The labelled block lets an unsupported protocol leave early, skipping the second close
        // and log meant for a decoded packet, while the timestamp step after the block still runs.
        unwrap: {
          if (result.protocol == 0x0021) {
            // IP
            ipPacket.copyFrom(result);
            ipPacket.parse();
            SimplePacket.logPacket(ipPacket, 17179869184L);
            switch(ipPacket.ipProtocol){
              case 1:
                // ICMP
                icmpPacket.copyFrom(ipPacket);
                icmpPacket.close();
                SimplePacket.logPacket(icmpPacket, 17179869184L);
                // Types 0 and 8 both yield an EchoRequest built from icmpPacket; every other type
                // builds a new IcmpPacket from ipPacket.
                switch(icmpPacket.type){
                  case 0:
                    result = new EchoRequest(icmpPacket);
                    break;
                  case 8:
                    result = new EchoRequest(icmpPacket);
                    break;
                  default:
                    result = new IcmpPacket(ipPacket);
                }
                break;
              case 6:
                // TCP
                result = new TcpPacket(ipPacket);
                break;
              case 17:
                // UDP
                result = new UdpPacket(ipPacket);
                break;
              default:
                // Any IP protocol other than 1, 6 or 17 aborts the read; for example protocol 2
                // throws with its hex value in the message instead of returning the frame.
                throw new OffsetOutOfRangeException("invalid protocol(0x" + HexUtil.toHex(ipPacket.ipProtocol) + ") of IP");
            }
          } else if (result.protocol == 0xC021) {
            // LCP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // Each control protocol maps only the codes it lists, and an unknown code throws
            // instead of returning the raw frame. The control packet buffer is shared by LCP, CCP,
            // IPCP, PAP, CHAP and CBCP and is overwritten on each frame.
            switch(controlPacket.code){
              // LCP maps codes 1 through 13 to one class each; code 0 or 14 falls to default and
              // throws.
              case 1:
                result = new LcpConfigureRequestPacket(controlPacket);
                break;
              case 2:
                result = new LcpConfigureAckPacket(controlPacket);
                break;
              case 3:
                result = new LcpConfigureNakPacket(controlPacket);
                break;
              case 4:
                result = new LcpConfigureRejectPacket(controlPacket);
                break;
              case 5:
                result = new LcpTerminateRequestPacket(controlPacket);
                break;
              case 6:
                result = new LcpTerminateAckPacket(controlPacket);
                break;
              case 7:
                result = new LcpCodeRejectPacket(controlPacket);
                break;
              case 8:
                result = new LcpProtocolRejectPacket(controlPacket);
                break;
              case 9:
                result = new LcpEchoRequestPacket(controlPacket);
                break;
              case 10:
                result = new LcpEchoReplyPacket(controlPacket);
                break;
              case 11:
                result = new LcpDiscardRequestPacket(controlPacket);
                break;
              case 12:
                result = new LcpIdentificationPacket(controlPacket);
                break;
              case 13:
                result = new LcpTimeRemainingPacket(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of LCP");
            }
          } else if (result.protocol == 0x80FD) {
            // CCP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // CCP accepts codes 1 to 7 and 14 to 15; codes 8 to 13 throw even though they lie
            // between accepted values.
            switch(controlPacket.code){
              case 1:
                result = new ConfigureRequest(controlPacket);
                break;
              case 2:
                result = new ConfigureAck(controlPacket);
                break;
              case 3:
                result = new ConfigureNak(controlPacket);
                break;
              case 4:
                result = new ConfigureReject(controlPacket);
                break;
              case 5:
                result = new TerminateRequest(controlPacket);
                break;
              case 6:
                result = new TerminateAck(controlPacket);
                break;
              case 7:
                result = new CodeReject(controlPacket);
                break;
              case 14:
                result = new ResetRequest(controlPacket);
                break;
              case 15:
                result = new ResetAck(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of CCP");
            }
          } else if (result.protocol == 0x8021) {
            // IPCP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // IPCP maps only codes 1 to 7; code 9, for example, throws.
            switch(controlPacket.code){
              case 1:
                result = new IpcpConfigureRequestPacket(controlPacket);
                break;
              case 2:
                result = new IpcpConfigureAckPacket(controlPacket);
                break;
              case 3:
                result = new IpcpConfigureNakPacket(controlPacket);
                break;
              case 4:
                result = new IpcpConfigureRejectPacket(controlPacket);
                break;
              case 5:
                result = new IpcpTerminateRequestPacket(controlPacket);
                break;
              case 6:
                result = new IpcpTerminateAckPacket(controlPacket);
                break;
              case 7:
                result = new IpcpCodeRejectPacket(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of IPCP");
            }
          } else if (result.protocol == 0xC023) {
            // PAP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // PAP maps only codes 1 to 3; any other code throws.
            switch(controlPacket.code){
              case 1:
                result = new AuthenticateRequest(controlPacket);
                break;
              case 2:
                result = new AuthenticateAck(controlPacket);
                break;
              case 3:
                result = new AuthenticateNak(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of PAP");
            }
          } else if (result.protocol == 0xC223) {
            // CHAP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // CHAP maps only codes 1 to 4; any other code throws.
            switch(controlPacket.code){
              case 1:
                result = new ChapAuthenticateChallenge(controlPacket);
                break;
              case 2:
                result = new ChapAuthenticateResponse(controlPacket);
                break;
              case 3:
                result = new ChapAuthenticateSuccess(controlPacket);
                break;
              case 4:
                result = new ChapAuthenticateFailure(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of CHAP");
            }
          } else if (result.protocol == 0xC029) {
            // CBCP
            controlPacket.copyFrom(result);
            controlPacket.close();
            SimplePacket.logPacket(controlPacket, 17179869184L);
            // CBCP maps only codes 1 to 3; any other code throws.
            switch(controlPacket.code){
              case 1:
                result = new CallbackRequest(controlPacket);
                break;
              case 2:
                result = new CallbackResponse(controlPacket);
                break;
              case 3:
                result = new CallbackAck(controlPacket);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(controlPacket.code) + ") of CBCP");
            }
          } else {
            // Unknown protocols are only printed, not thrown; the HDLC frame itself is returned
            // with its timestamp set.
            System.out.println("PPPPacketConnection.unwrap : protocol(0x" + HexUtil.toHex(result.protocol) + ") not supported !");
            break unwrap;
          }
          // Each decoded packet is closed and logged once more after it is built, apart from the
          // close on the source buffer.
          result.close();
          SimplePacket.logPacket(result, 17179869184L);
        }
        if (result == null) {
          throw new OffsetOutOfRangeException("fail to unwrap packet(0x" + HexUtil.toHex(result.timestamp) + ")");
        }
        // Copies offset into timestamp for every frame of more than four octets, decoded or not;
        // short frames skip this step.
        result.timestamp = result.offset;
        if ((result.protocol == 0xC021) && ((result.code == 5) || (result.code == 6))) {
          // LCP Terminate-Request / Terminate-Ack
        }
      } else {
        // Short frames are logged as they are, without close() or any decoding.
        SimplePacket.logPacket(result, 17179869184L);
      }
    }
    // Decoded packets are new objects, but in the raw-frame cases this returns the shared packet
    // field, which the next call resets.
    return result;
  }
}
