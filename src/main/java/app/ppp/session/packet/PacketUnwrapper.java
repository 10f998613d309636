package app.ppp.session.packet;

import app.logging.HexUtil;
import net.talletra.Connection;
import net.talletra.ConnectionException;
import app.datagram.DatagramConnection;
import app.ppp.session.ConnectionHandler;
import net.talletra.stream.ReadableConnection;
import app.link.network.AbstractNetworkLink;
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

/**
 * Reads one PPP frame from the current connection and turns it into a typed packet by protocol
 * number and code. The work buffers are fields reused on every call, so one instance cannot serve
 * two concurrent reads.
 */
public final class PacketUnwrapper extends ConnectionHandler {

  private HdlcPacket packet;
  private IpPacket ipPacket;
  private int protocol;
  private ControlPacket lcp;
  private IcmpPacket ipv4Packet;

  public PacketUnwrapper() {
    super();
    // protocol is assigned only here, so every read puts -1 into packet.index.
    protocol = -1;
    packet = new HdlcPacket();
    new HdlcPacket();
    new IpPacket();
    ipPacket = new IpPacket();
    new ControlPacket();
    lcp = new ControlPacket();
    new IcmpPacket();
    ipv4Packet = new IcmpPacket();
  }
  /**
   * Drops the reused work buffers after the superclass cleanup has run.
   */
  public final void finalize() {
    super.finalize();
    packet = null;
    ipPacket = null;
    lcp = null;
    ipv4Packet = null;
  }
  /**
   * Stream connections yield the octets up to the next 0x7E flag. Datagram connections yield null
   * without reading. A null or other connection type throws ConnectionException.
   */
  public final SimplePacket readPacket() throws OffsetOutOfRangeException, ConnectionException, IOException {
    DatagramConnection datagramConnection;
    ReadableConnection conn;
    HdlcPacket result;
    AbstractNetworkLink l;
    Connection connection;
    if ((connection = getDelegate()) != null) {
      if (connection instanceof ReadableConnection) {
        conn = (ReadableConnection)connection;
        packet.reset();
        packet.index = protocol;
        packet.acfCompression = false;
        DataInputStream stream = (DataInputStream)conn.getInputStream();
        int i = 0;
        // read octets until the 0x7E flag ends the frame
        while (true) {
          int read;
          // End of stream in mid-frame throws, so a partial frame is never returned.
          if ((read = stream.read()) == -1) {
            throw new IOException("unexpected end of stream");
          }
          // 126 is 0x7E. A flag as the very first octet ends an empty frame, which the size check
          // below returns undecoded. Every other octet, 0x7D included, is stored as read.
          if (read == 126) {
            result = packet;
            break;
          }
          // The check runs after the flag test, so a frame that fills the capacity still ends at
          // its flag; only an octet beyond the capacity throws.
          if (i >= packet.capacity()) {
            throw new IOException("too many octets");
          }
          packet.extend(1);
          packet.setByteAt(i, (byte)read);
          i++;
        }
      } else if (connection instanceof DatagramConnection) {
        datagramConnection = (DatagramConnection)connection;
        packet.reset();
        packet.index = protocol;
        packet.acfCompression = false;
        // Nothing is read from the datagram link, so the caller gets null.
        if ((l = (AbstractNetworkLink)datagramConnection.getTransport()) != null) {
          System.out.println("DatagramAdapter.readPacket : not supported !");
        }
        result = null;
      } else {
        throw new ConnectionException("connection(" + connection.getClass().getName() + ") not supported !");
      }
    } else {
      throw new ConnectionException("connection is null");
    }
    if (result != null) {
      SimpleBuffer.logBuffer(result, 34359738368L);
      // Frames of 4 octets or fewer skip decoding. They come back as the shared packet field,
      // which the next call resets.
      if (result.getSize() > 4) {
        result.close();
        SimplePacket.logPacket(result, 17179869184L);
        unwrap: {
          // These are PPP protocol numbers written in decimal: 33 is 0x0021, 49185 is 0xC021,
          // 33021 is 0x80FD, 32801 is 0x8021, 49187 is 0xC023, 49699 is 0xC223 and 49193 is
          // 0xC029.
          if (result.protocol == 33) {
            // IP
            ipPacket.copyFrom(result);
            ipPacket.parse();
            SimplePacket.logPacket(ipPacket, 17179869184L);
            // IP protocol numbers 1, 6 and 17 are ICMP, TCP and UDP. Any other value throws.
            switch(ipPacket.ipProtocol){
              case 1:
                // ICMP
                ipv4Packet.copyFrom(ipPacket);
                ipv4Packet.close();
                SimplePacket.logPacket(ipv4Packet, 17179869184L);
                switch(ipv4Packet.type){
                  case 0:
                    result = new EchoRequest(ipv4Packet);
                    break;
                  case 8:
                    result = new EchoRequest(ipv4Packet);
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
                throw new OffsetOutOfRangeException("invalid protocol(0x" + HexUtil.toHex(ipPacket.ipProtocol) + ") of IP");
            }
          } else if (result.protocol == 49185) {
            // LCP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            // Each control protocol maps only the codes it lists, and an unknown code throws
            // instead of returning the raw frame. The lcp buffer is shared by LCP, CCP, IPCP, PAP,
            // CHAP and CBCP and is overwritten on each frame.
            switch(lcp.code){
              case 1:
                result = new LcpConfigureRequestPacket(lcp);
                break;
              case 2:
                result = new LcpConfigureAckPacket(lcp);
                break;
              case 3:
                result = new LcpConfigureNakPacket(lcp);
                break;
              case 4:
                result = new LcpConfigureRejectPacket(lcp);
                break;
              case 5:
                result = new LcpTerminateRequestPacket(lcp);
                break;
              case 6:
                result = new LcpTerminateAckPacket(lcp);
                break;
              case 7:
                result = new LcpCodeRejectPacket(lcp);
                break;
              case 8:
                result = new LcpProtocolRejectPacket(lcp);
                break;
              case 9:
                result = new LcpEchoRequestPacket(lcp);
                break;
              case 10:
                result = new LcpEchoReplyPacket(lcp);
                break;
              case 11:
                result = new LcpDiscardRequestPacket(lcp);
                break;
              case 12:
                result = new LcpIdentificationPacket(lcp);
                break;
              case 13:
                result = new LcpTimeRemainingPacket(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of LCP");
            }
          } else if (result.protocol == 33021) {
            // CCP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            // CCP accepts codes 1 to 7 plus 14 and 15, its Reset-Request and Reset-Ack. Codes 8 to
            // 13 throw.
            switch(lcp.code){
              case 1:
                result = new ConfigureRequest(lcp);
                break;
              case 2:
                result = new ConfigureAck(lcp);
                break;
              case 3:
                result = new ConfigureNak(lcp);
                break;
              case 4:
                result = new ConfigureReject(lcp);
                break;
              case 5:
                result = new TerminateRequest(lcp);
                break;
              case 6:
                result = new TerminateAck(lcp);
                break;
              case 7:
                result = new CodeReject(lcp);
                break;
              case 14:
                result = new ResetRequest(lcp);
                break;
              case 15:
                result = new ResetAck(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of CCP");
            }
          } else if (result.protocol == 32801) {
            // IPCP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            switch(lcp.code){
              case 1:
                result = new IpcpConfigureRequestPacket(lcp);
                break;
              case 2:
                result = new IpcpConfigureAckPacket(lcp);
                break;
              case 3:
                result = new IpcpConfigureNakPacket(lcp);
                break;
              case 4:
                result = new IpcpConfigureRejectPacket(lcp);
                break;
              case 5:
                result = new IpcpTerminateRequestPacket(lcp);
                break;
              case 6:
                result = new IpcpTerminateAckPacket(lcp);
                break;
              case 7:
                result = new IpcpCodeRejectPacket(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of IPCP");
            }
          } else if (result.protocol == 49187) {
            // PAP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            switch(lcp.code){
              case 1:
                result = new AuthenticateRequest(lcp);
                break;
              case 2:
                result = new AuthenticateAck(lcp);
                break;
              case 3:
                result = new AuthenticateNak(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of PAP");
            }
          } else if (result.protocol == 49699) {
            // CHAP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            switch(lcp.code){
              case 1:
                result = new ChapAuthenticateChallenge(lcp);
                break;
              case 2:
                result = new ChapAuthenticateResponse(lcp);
                break;
              case 3:
                result = new ChapAuthenticateSuccess(lcp);
                break;
              case 4:
                result = new ChapAuthenticateFailure(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of CHAP");
            }
          } else if (result.protocol == 49193) {
            // CBCP
            lcp.copyFrom(result);
            lcp.close();
            SimplePacket.logPacket(lcp, 17179869184L);
            switch(lcp.code){
              case 1:
                result = new CallbackRequest(lcp);
                break;
              case 2:
                result = new CallbackResponse(lcp);
                break;
              case 3:
                result = new CallbackAck(lcp);
                break;
              default:
                throw new OffsetOutOfRangeException("invalid code(0x" + HexUtil.toHex(lcp.code) + ") of CBCP");
            }
          } else {
            // An unknown protocol is not an error. The labelled break skips the close and log
            // below and returns the raw frame.
            System.out.println("PPPPacketConnection.unwrap : protocol(0x" + HexUtil.toHex(result.protocol) + ") not supported !");
            break unwrap;
          }
          // This is reached only after a typed packet has replaced result, so only decoded packets
          // are closed and logged here.
          result.close();
          SimplePacket.logPacket(result, 17179869184L);
        }
        if (result == null) {
          throw new OffsetOutOfRangeException("fail to unwrap packet(0x" + HexUtil.toHex(result.timestamp) + ")");
        }
        result.timestamp = result.offset;
        if ((result.protocol == 49185) && ((result.code == 5) || (result.code == 6))) {
          // LCP Terminate-Request / Terminate-Ack
        }
      } else {
        SimplePacket.logPacket(result, 17179869184L);
      }
    }
    return result;
  }
}
