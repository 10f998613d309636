/*
 * Represents the stream identifier option, type 136 (0x88), whose data parse reads as one unsigned
 * 16-bit identifier that printTo shows in hex.
 */
package net.ip.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;

/** Implements the stream identifier option. */
public final class StreamIdentifierOption extends OptionPacket {
  private int streamId;

  public StreamIdentifierOption() {
    super( 136 );
  }

  public StreamIdentifierOption( OptionPacket pkt ) {
    super( pkt );
  }

  /**
   * Reads from the option data that unpackOptions sized to length minus 2, so a 4-byte option
   * leaves exactly the 2 bytes read here.
   */
  public final void parse() throws OffsetOutOfRangeException {
    streamId = readUnsignedShort();
  }

  /**
   * Reads the identifier after the parent's state, matching the order writeExternal uses; changing
   * one side alone breaks deserialization.
   */
  public final void readExternal( ObjectInput stream ) throws IOException {
    super.readExternal( stream );

    streamId = stream.readInt();
  }

  public final void writeExternal( ObjectOutput stream ) throws IOException {
    super.writeExternal( stream );

    stream.writeInt( streamId );
  }

  public final void printTo( PrintWriter out ) {
    StringBuffer buffer = new StringBuffer();
    buffer.append( "StreamIdentifier.dump : show parameters !" ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tstream_id" ).append( " = 0x" ).append( HexUtil.toHex( streamId ) ).append(
        Banner.LINE_SEPARATOR );

    out.print( buffer.toString() );
  }
}
