/*
 * Holds the IP security option, type 130 (0x82). parse splits its data into three 16-bit fields
 * and a 24-bit transmission control code, read in that order from the bytes left after
 * unpackOptions strips the type and length. readExternal and writeExternal store the four fields
 * as ints after the parent's state, in the same order, and printTo maps the classification value
 * to a name.
 */
package net.ip.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;

/** Implements the security option. */
public final class SecurityOption extends OptionPacket {
  /**
   * A 16-bit value that printTo matches against eight known codes; any other value prints as
   * reserved.
   */
  private int classification;
  private int compartments;
  private int handlingRestrictions;
  private int transmissionControlCode;

  public SecurityOption() {
    super( 130 );
  }

  public SecurityOption( OptionPacket pkt ) {
    super( pkt );
  }

  /**
   * Unpacks the security parameters.
   * 
   * @exception OffsetOutOfRangeException if the parameters cannot be read
   */
  public final void parse() throws OffsetOutOfRangeException {
    // Consumes 9 data bytes in wire order (2 + 2 + 2 + 3), so the order of these reads must not
    // change.
    classification = readUnsignedShort();
    compartments = readUnsignedShort();
    handlingRestrictions = readUnsignedShort();

    /* it is 24 bits(three bytes) */
    transmissionControlCode = readUnsignedShort();
    // The short's two bytes become the top 16 of 24 bits; for data bytes 0x12 0x34 0x56, 0x1234 <<
    // 8 gives 0x123400, and OR with 0x56 gives 0x123456.
    transmissionControlCode = (transmissionControlCode << 8);

    transmissionControlCode = transmissionControlCode | readUnsignedByte();
  }

  public final void readExternal( ObjectInput stream ) throws IOException {
    super.readExternal( stream );

    // Fields are read in the same order writeExternal writes them, after the parent's state;
    // changing one side alone breaks reading back stored objects.
    classification = stream.readInt();
    compartments = stream.readInt();
    handlingRestrictions = stream.readInt();
    transmissionControlCode = stream.readInt();
  }

  public final void writeExternal( ObjectOutput stream ) throws IOException {
    super.writeExternal( stream );

    stream.writeInt( classification );
    stream.writeInt( compartments );
    stream.writeInt( handlingRestrictions );
    stream.writeInt( transmissionControlCode );
  }

  public final void printTo( PrintWriter out ) {
    StringBuffer buffer = new StringBuffer();
    buffer.append( "Security.dump : no parameters !" ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tsecurity" ).append( " = 0x" ).append( HexUtil.toHex( classification ) )
        .append( " (" );

    String classificationName;
    // Only the exact 16-bit codes listed get a name, so a value with any bit different falls to
    // reserved.
    switch( classification ) {
    case 0x0000: // unclassified
      classificationName = "unclassified";
      break;
    case 0xF135: // confidential
      classificationName = "confidential";
      break;
    case 0x789A: // EFTO
      classificationName = "EFTO";
      break;
    case 0xBC4D: // MMMM
      classificationName = "MMMM";
      break;
    case 0x5E26: // PROG
      classificationName = "PROG";
      break;
    case 0xAF13: // restricted
      classificationName = "restricted";
      break;
    case 0xD788: // secret
      classificationName = "secret";
      break;
    case 0x6BC5: // top secret
      classificationName = "top secret";
      break;
    default:
      classificationName = "reserved";
      break;
    }// switch
    buffer.append( classificationName ).append( ")" );

    buffer.append( Banner.LINE_SEPARATOR );
    buffer.append( "\tcompartments" ).append( " = 0x" ).append( HexUtil.toHex( compartments ) )
        .append( Banner.LINE_SEPARATOR );

    buffer.append( "\thandling_restrictions" ).append( " = 0x" ).append(
        HexUtil.toHex( handlingRestrictions ) ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\ttransmission_control_code" ).append( " = 0x" ).append(
        HexUtil.toHex( transmissionControlCode ) ).append( Banner.LINE_SEPARATOR );

    out.print( buffer.toString() );
  }
}
