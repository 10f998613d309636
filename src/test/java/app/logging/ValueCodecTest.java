/*
 * Sends values through ObjectSerializer.writeTagged and ValueCodec.readValue, then compares the
 * text each value prints before and after the trip. roundTrip writes one tagged value into an
 * in-memory object stream and reads it straight back. filled loads hex octets into a buffer and
 * sets its position back to 0. The last test feeds readValue a hand-built block to check how it
 * fails on a tag it does not handle.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.address.CallbackAddress;
import app.util.packet.SimpleBuffer;
import net.ip.packet.IpPacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HexFormat;

import org.junit.Test;

public class ValueCodecTest {

  static Object roundTrip(Object value) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    ObjectSerializer.writeTagged(out, value);
    // Closing flushes the object stream's buffered block data into bytes, so readValue sees the
    // whole tagged value.
    out.close();
    return ValueCodec.readValue(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
  }

  static String dump(Printable printable) {
    StringWriter text = new StringWriter();
    printable.printTo(new PrintWriter(text, true));
    return text.toString();
  }

  static String dump(CallbackAddress address) {
    StringWriter text = new StringWriter();
    address.dump(new PrintWriter(text, true));
    return text.toString();
  }

  static <T extends SimpleBuffer> T filled(T buffer, String hex) throws Exception {
    buffer.writeBytes(HexFormat.of().parseHex(hex));
    // Sets the position back to 0 after the write, as the example does, so that printing or
    // parsing starts at the first written octet.
    buffer.setPosition(true, 0);
    return buffer;
  }

  @Test
  public void bufferAndCallbackAddressComeBackAlike() throws Exception {
    SimpleBuffer buffer = filled(new SimpleBuffer(), "ff03c0210101000401027e");
    assertEquals(dump(buffer), dump((SimpleBuffer) roundTrip(buffer)));

    CallbackAddress address = new CallbackAddress();
    address.setType(1);
    address.setAddress("5551234");
    String before = dump(address);
    // The dump is passed as the assertion message, so a failure shows the whole text.
    assertTrue(before, before.contains("type = 1") && before.contains("\"5551234\""));
    assertEquals(before, dump((CallbackAddress) roundTrip(address)));
  }

  @Test
  public void parsedIpPacketWithOptionComesBackAlike() throws Exception {
    IpPacket packet = filled(new IpPacket(), "460000200001400040011e50c0a80001c0a80002880412340800e5ca12340001");
    packet.parse();
    String before = dump(packet);
    assertTrue(before, before.contains("stream_id = 0x00001234") && before.contains("(GOOD)"));
    assertEquals(before, dump((IpPacket) roundTrip(packet)));
  }

  @Test
  public void plainValuesAndUnknownTags() throws Exception {
    assertEquals(null, roundTrip(null));
    assertEquals(Integer.valueOf(5), roundTrip(5));
    assertEquals("text", roundTrip("text"));
    // The value comes back equal to the immutable List.of(1L) because List equality compares only
    // the elements, not the list class.
    assertEquals(java.util.List.of(1L), roundTrip(new java.util.ArrayList<>(java.util.List.of(1L))));

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // Block length 1 holding the single tag byte 11. readValue reads that block and finds 11
    // outside its primitive cases. It then reads the int length that should follow, and the block
    // is already empty, so an EOFException results; assertThrows accepts it as an IOException.
    out.writeInt(1);
    out.writeByte(11);
    out.close();
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    assertThrows(IOException.class, () -> ValueCodec.readValue(in));
  }
}
