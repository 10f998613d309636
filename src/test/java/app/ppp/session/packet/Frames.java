/*
 * Builds stuffed HDLC frames from hex text and reads them back through a PacketUnwrapper attached
 * to a DuplexPipe. frame appends the FCS that Fcs16.checksum accepts, then escapes and closes the
 * frame. open writes raw octets into the pipe's buffer and sets its position back to 0. read does
 * both for a single frame. dump and stdout capture printed text as strings, so tests can assert on
 * it.
 */
package app.ppp.session.packet;

import app.logging.Printable;
import app.transport.stream.DuplexPipe;
import app.util.packet.SimpleBuffer;
import app.util.packet.SimplePacket;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HexFormat;

import org.junit.function.ThrowingRunnable;

/**
 * Builds HDLC frames and reads them through a PacketUnwrapper opened on a DuplexPipe.
 */
final class Frames {

  static byte[] hex(String text) {
    // White space is removed first, so test constants can group their octets with spaces.
    return HexFormat.of().parseHex(text.replaceAll("\\s", ""));
  }

  /** The content, its FCS low octet first, both stuffed, then the closing 0x7E flag. */
  static byte[] frame(String content) {
    byte[] bytes = hex(content);
    // The loop is the same reflected CRC that Fcs16.checksum runs. Complementing the result is
    // what makes Fcs16 reach its good value 0xF0B8 once both FCS octets are appended.
    int fcs = 0xFFFF;
    for (byte b : bytes) {
      fcs ^= b & 0xff;
      for (int bit = 0; bit < 8; bit++) {
        fcs = ((fcs & 1) != 0) ? ((fcs >>> 1) ^ 0x8408) : (fcs >>> 1);
      }
    }
    fcs ^= 0xFFFF;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < bytes.length + 2; i++) {
      // Index bytes.length gives the FCS low octet and the index after it gives the high octet, so
      // the check sequence goes out low octet first.
      int b = (i < bytes.length) ? (bytes[i] & 0xff) : ((i == bytes.length) ? (fcs & 0xff) : (fcs >>> 8));
      // Only these two octets are escaped: 0x7D, then the octet XOR 0x20. So 0x7E becomes 7D 5E
      // and 0x7D becomes 7D 5D.
      if (b == 0x7E || b == 0x7D) {
        out.write(0x7D);
        b ^= 0x20;
      }
      out.write(b);
    }
    // Each frame gets only this closing flag and no opening flag.
    out.write(0x7E);
    return out.toByteArray();
  }

  static PacketUnwrapper open(byte[] octets) throws Exception {
    DuplexPipe pipe = new DuplexPipe();
    PacketUnwrapper unwrapper = new PacketUnwrapper();
    unwrapper.dispatch(pipe);
    SimpleBuffer buffer = pipe.getBuffer();
    buffer.writeBytes(octets);
    buffer.setPosition(true, 0);
    return unwrapper;
  }

  static SimplePacket read(String content) throws Exception {
    return open(frame(content)).readPacket();
  }

  static String dump(Printable printable) {
    StringWriter text = new StringWriter();
    PrintWriter writer = new PrintWriter(text);
    printable.printTo(writer);
    writer.flush();
    return text.toString();
  }

  /** What the action writes to standard output. */
  static String stdout(ThrowingRunnable action) throws Throwable {
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush makes every println reach the byte array before it is turned into text.
    System.setOut(new PrintStream(out, true));
    try {
      action.run();
    } finally {
      // The finally block restores the real standard output even when the action throws.
      System.setOut(saved);
    }
    return out.toString();
  }
}
