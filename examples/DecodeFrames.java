import app.logging.LogManager;
import app.ppp.session.packet.PacketUnwrapper;
import app.transport.stream.DuplexPipe;
import app.util.packet.SimpleBuffer;

import java.util.HexFormat;

/**
 * Decodes a PPP line read as hex from standard input: the octets of 0x7E-delimited HDLC frames,
 * white space ignored. The library's own dumps show each frame.
 */
public class DecodeFrames {
  public static void main(String[] args) throws Exception {
    DuplexPipe pipe = new DuplexPipe();
    PacketUnwrapper unwrapper = new PacketUnwrapper();
    unwrapper.dispatch(pipe);
    SimpleBuffer buffer = pipe.getBuffer();
    try {
      buffer.writeBytes(HexFormat.of().parseHex(new String(System.in.readAllBytes()).replaceAll("\\s", "")));
      buffer.setPosition(true, 0);
    } catch (Exception e) {
      System.out.println(e.getMessage());
      return;
    }
    // packet dumps on
    LogManager.setEnabled(17179869184L);
    while (!buffer.atEnd()) {
      try {
        unwrapper.readPacket();
      } catch (Exception e) {
        System.out.println(e.getMessage());
      }
    }
  }
}
