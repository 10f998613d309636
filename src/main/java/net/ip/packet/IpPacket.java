/*
 * Decodes an IP header and its options from the buffer inherited from HdlcPacket, keeps each field
 * as an int, and renders them as readable text. parse reads the fields in wire order, hands the
 * option bytes to OptionPacket.unpackOptions, and checks the header checksum over exactly the
 * bytes it consumed. readExternal and writeExternal mirror each other field by field, with options
 * stored as a count followed by each option. The copy constructor and copyFrom duplicate every
 * field and give the copy its own options Vector, which finalize empties; printTo prints the
 * header and then asks each option to print itself.
 */
package net.ip.packet;

import app.logging.Banner;
import app.logging.HexUtil;
import app.logging.ObjectSerializer;
import app.logging.ValueCodec;
import app.checksum.InternetChecksum;
import app.util.packet.OffsetOutOfRangeException;
import net.ip.option.OptionPacket;
import a.a.a.ppp.HdlcPacket;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Implements packet of IP(Internet Protocol) level.
 */
public class IpPacket extends HdlcPacket {
  /* version of ip */
  private int version;

  /* IP header = internal header + options */
  private int headerLength;

  /**
   * The type-of-service octet is broken up into several subfields: 3 bits for priority , 4 service flags and
   * unused(CU) flags, Current;y, the latter flag is unused and set to 0.
   */
  private int typeOfService;
  private int totalLength;
  private int identification;
  /**
   * Holds the top 3 bits of the 16-bit word that also carries fragmentOffset in its low 13 bits;
   * parse splits the word.
   */
  private int controlFlags;
  private int fragmentOffset;

  /**
   * The time-to-live (TTL) field is used by the sending host to set an upper bound on how long a datagram may live
   * before its discarded.
   */
  private int timeToLive;
  /**
   * Set from the header by parse; printTo maps it to a protocol name.
   */
  public int ipProtocol;
  private int checksum;
  /**
   * Set by parse only when the header checksum is nonzero; copies and readExternal carry it over
   * as stored.
   */
  private boolean checksumOk;

  public int sourceAddress;
  public int destinationAddress;
  /**
   * Holds the parsed OptionPacket subclasses in header order, or null when the header length is 5
   * and there are no options.
   */
  private Vector options;

  public IpPacket() {
  }

  public IpPacket( int capacity ) {
    // Protocol 6 is the value printTo names tcp; every other header field keeps its default of
    // zero.
    ipProtocol = 6;
  }

  public IpPacket( IpPacket pkt ) {
    super( pkt );

    version = pkt.version;
    headerLength = pkt.headerLength;
    typeOfService = pkt.typeOfService;
    totalLength = pkt.totalLength;
    identification = pkt.identification;
    controlFlags = pkt.controlFlags;
    fragmentOffset = pkt.fragmentOffset;
    timeToLive = pkt.timeToLive;
    ipProtocol = pkt.ipProtocol;
    checksum = pkt.checksum;
    checksumOk = pkt.checksumOk;
    sourceAddress = pkt.sourceAddress;
    // Every header field is copied here; a new field must be added both here and in copyFrom.
    destinationAddress = pkt.destinationAddress;
    // The options Vector is copied, so emptying it in finalize leaves pkt's list as it was; the
    // option objects themselves are shared.
    options = (pkt.options != null) ? new Vector( pkt.options ) : null;
  }

  /**
   * Releases the options and the resources of the parent.
   */
  public void finalize() {
    // The parent releases its resources first; the options list is then emptied and dropped.
    super.finalize();

    // Each copy holds its own Vector, so clearing it here empties no other packet's options.
    if( options != null ) {
      options.removeAllElements();
      options = null;
    }
  }

  public final void copyFrom( IpPacket pkt ) {
    super.copyFrom( pkt );

    version = pkt.version;
    headerLength = pkt.headerLength;
    typeOfService = pkt.typeOfService;
    totalLength = pkt.totalLength;
    identification = pkt.identification;
    controlFlags = pkt.controlFlags;
    fragmentOffset = pkt.fragmentOffset;
    timeToLive = pkt.timeToLive;
    ipProtocol = pkt.ipProtocol;
    checksum = pkt.checksum;
    checksumOk = pkt.checksumOk;
    sourceAddress = pkt.sourceAddress;
    destinationAddress = pkt.destinationAddress;
    // As in the copy constructor, the options Vector is copied rather than shared.
    options = (pkt.options != null) ? new Vector( pkt.options ) : null;
  }

  /**
   * @exception OffsetOutOfRangeException if the internal header length is invalid or the header or its options
   *            cannot be read
   */
  public void parse() throws OffsetOutOfRangeException {
    // Remembers where the header starts so that the checksum check covers exactly the bytes this
    // method reads, options included.
    int initPos = getPosition();

    // The first byte holds the version in its high nibble and the header length, in 32-bit words,
    // in its low nibble; 0x45 gives version 4 and length 5.
    version = readUnsignedByte();
    headerLength = version & 0x0F;
    // Five words (20 bytes) is the fixed header read below, so a smaller value is rejected before
    // any other field is read.
    if( headerLength < 5 ) {
      throw new OffsetOutOfRangeException( "invalid internal header length(" + headerLength + ")" );
    }

    version = (version >> 4) & 0x0F;
    typeOfService = readUnsignedByte();
    totalLength = readUnsignedShort();

    identification = readUnsignedShort();
    // Example: a word of 0x4000 gives controlFlags (0x4000 >> 13) & 7 = 2, which printTo shows as
    // don't fragment, and fragmentOffset 0.
    fragmentOffset = readUnsignedShort();
    controlFlags = (fragmentOffset >> 13) & 0x07;
    fragmentOffset &= 0x1FFF;
    timeToLive = readUnsignedByte();
    ipProtocol = readUnsignedByte();
    checksum = readUnsignedShort();
    // printTo treats the highest byte of each address as the first dotted octet.
    sourceAddress = readInt();
    destinationAddress = readInt();

    /* unpack options, if any; a header without options leaves none */
    options = null;
    // Each word beyond the fixed five is 4 option bytes, and unpackOptions turns them into option
    // objects or throws OffsetOutOfRangeException on a bad option length.
    if( headerLength > 5 ) {
      /* header length is counted in 32-bit words */
      // Example: header length 6 gives (6 - 5) * 4 = 4 option bytes.
      options = OptionPacket.unpackOptions( readBytes( (headerLength - 5) << 2 ) );
    }

    // A zero checksum field skips verification and leaves checksumOk as it was.
    if( checksum != 0 ) {
      int afterPos = getPosition();

      // The copy spans from the header start to the current position, so it covers the fixed
      // header plus any option bytes.
      byte[] buffer = new byte[afterPos - initPos];
      getBytesAt( initPos, buffer );

      // Bytes 10 and 11 are the checksum field; they are zeroed in the copy so the recomputed
      // value can be compared with the stored one.
      buffer[11] = buffer[10] = 0; // reset checksum

      checksumOk = (checksum == InternetChecksum.checksum( buffer, 0, buffer.length ));
    } // checksum if any
  }

  /**
   * Reads the fields in exactly the order writeExternal writes them, after the parent's state.
   */
  public void readExternal( ObjectInput stream ) throws IOException {
    super.readExternal( stream );

    version = stream.readInt();
    headerLength = stream.readInt();
    typeOfService = stream.readInt();
    totalLength = stream.readInt();
    identification = stream.readInt();
    controlFlags = stream.readInt();
    fragmentOffset = stream.readInt();
    timeToLive = stream.readInt();
    ipProtocol = stream.readInt();
    checksum = stream.readInt();
    checksumOk = stream.readBoolean();

    sourceAddress = stream.readInt();
    destinationAddress = stream.readInt();

    // When the stored count is zero, options is not assigned here; null entries read back are
    // skipped, so the list can hold fewer than size elements.
    int size = stream.readInt();
    if( size > 0 ) {
      options = new Vector();

      for( int i = 0; i < size; i++ ) {
        OptionPacket option = (OptionPacket) ValueCodec.readValue( stream );

        if( option != null ) {
          options.addElement( option );
        }
      }
    }
  }

  /**
   * Writes the parent's state, then each field as an int (checksumOk as a boolean), then the
   * option count and each option; readExternal depends on this order.
   */
  public void writeExternal( ObjectOutput stream ) throws IOException {
    super.writeExternal( stream );

    stream.writeInt( version );
    stream.writeInt( headerLength );
    stream.writeInt( typeOfService );
    stream.writeInt( totalLength );
    stream.writeInt( identification );
    stream.writeInt( controlFlags );
    stream.writeInt( fragmentOffset );
    stream.writeInt( timeToLive );
    stream.writeInt( ipProtocol );
    stream.writeInt( checksum );
    stream.writeBoolean( checksumOk );

    stream.writeInt( sourceAddress );
    stream.writeInt( destinationAddress );

    /* store options count and options of IP */
    stream.writeInt( (options != null ? options.size() : 0) );

    for( int i = 0; options != null && i < options.size(); i++ ) {
      ObjectSerializer.writeTagged( stream, options.elementAt( i ) );
    }
  }

  /**
   * Builds the header text in one buffer and prints it, then lets each option print its own lines
   * after it.
   */
  public void printTo( PrintWriter out ) {
    StringBuffer buffer = new StringBuffer();
    buffer.append( "IPPacket.dump : show parameters !" ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tversion" ).append( " = 0x" ).append( HexUtil.toHex( (byte) version ) )
        .append( Banner.LINE_SEPARATOR );

    buffer.append( "\tinternal_header_length" ).append( " = " ).append( headerLength )
        .append( Banner.LINE_SEPARATOR );

    buffer.append( "\ttype_of_service" ).append( " = 0x" ).append(
        HexUtil.toHex( (byte) typeOfService ) ).append( Banner.LINE_SEPARATOR ).append( "\t  (" );

    /**
     * Type of service (TOS), a 1-octet field.
     */
    int tos = typeOfService;

    // Example: tos 0xB8 gives precedence (0xB8 >> 5) & 7 = 5, CRITIC/ECP; bit 0x10 set gives low
    // delay, bit 0x08 set gives high throughput, and bit 0x04 clear gives normal reliability.
    StringBuffer typeOfServiceBuffer = new StringBuffer();

    /**
     * 3 bits describe the QoS as follows (high is better).
     */
    switch( (tos >> 5) & 0x07 ) {
    case 0: // 000
      typeOfServiceBuffer.append( "routine" );
      break;
    case 1: // 001
      typeOfServiceBuffer.append( "priority" );
      break;
    case 2: // 010
      typeOfServiceBuffer.append( "immediate" );
      break;
    case 3: // 011
      typeOfServiceBuffer.append( "flash" );
      break;
    case 4: // 100
      typeOfServiceBuffer.append( "flash override" );
      break;
    case 5: // 101
      typeOfServiceBuffer.append( "CRITIC/ECP" );
      break;
    case 6: // 110
      typeOfServiceBuffer.append( "internetwork control" );
      break;
    case 7: // 111
      typeOfServiceBuffer.append( "network control" );
      break;
    }// switch
    typeOfServiceBuffer.append( "," );

    /** The service flags describe the type of transport. */
    typeOfServiceBuffer.append( (((tos & 0x10) != 0) ? "low delay" : "normal delay") );
    typeOfServiceBuffer.append( "," );
    typeOfServiceBuffer.append( (((tos & 0x08) != 0) ? "high throughput" : "normal throughput") );
    typeOfServiceBuffer.append( "," );
    typeOfServiceBuffer.append( (((tos & 0x04) != 0) ? "high relibility" : "normal relibility") );
    buffer.append( typeOfServiceBuffer.toString() ).append( ")" );

    buffer.append( Banner.LINE_SEPARATOR );

    buffer.append( "\ttotal_length" ).append( " = " ).append( totalLength ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tidenification" ).append( " = 0x" ).append(
        HexUtil.toHex( (short) identification ) ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tcontrol_flags" ).append( " = 0x" )
        .append( HexUtil.toHex( (byte) controlFlags ) ).append( " (" );

    StringBuffer controlFlagsBuffer = new StringBuffer();
    int flags = controlFlags;
    // Of the 3 flag bits, 0x02 selects don't fragment and 0x01 selects more fragments; the top bit
    // is not shown.
    controlFlagsBuffer.append( ((flags & 0x02) != 0) ? "don't fragment" : "may fragment" );
    controlFlagsBuffer.append( ',' );
    controlFlagsBuffer.append( ((flags & 0x01) != 0) ? "more fragment" : "last fragment" );
    buffer.append( controlFlagsBuffer.toString() ).append( ")" );

    buffer.append( Banner.LINE_SEPARATOR );

    buffer.append( "\tfragment_offset" ).append( " = " ).append( fragmentOffset ).append(
        Banner.LINE_SEPARATOR );

    buffer.append( "\ttime_to_live" ).append( " = " ).append( timeToLive ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tip_protocol" ).append( " = 0x" ).append(
        HexUtil.toHex( (byte) ipProtocol ) ).append( " (" );

    String protocolTypeName;
    // Named protocols get their own case; every other value goes to the default branch, which
    // splits it into unassigned or reserved.
    switch( ipProtocol ) {
    case 1:
      protocolTypeName = "icmp";
      break;
    case 3:
      protocolTypeName = "gateway to gateway";
      break;
    case 4:
      protocolTypeName = "cmcc gateway monitoring message";
      break;
    case 5:
      protocolTypeName = "st";
      break;
    case 6:
      protocolTypeName = "tcp";
      break;
    case 7:
      protocolTypeName = "ucl";
      break;
    case 9:
      protocolTypeName = "secure";
      break;
    case 10:
      protocolTypeName = "bbn rcc monitoring";
      break;
    case 11:
      protocolTypeName = "nvp";
      break;
    case 12:
      protocolTypeName = "pup";
      break;
    case 13:
      protocolTypeName = "pluribus";
      break;
    case 14:
      protocolTypeName = "telenet";
      break;
    case 15:
      protocolTypeName = "xnet";
      break;
    case 16:
      protocolTypeName = "chaos";
      break;
    case 17:
      protocolTypeName = "user datagram";
      break;
    case 18:
      protocolTypeName = "multiplexing";
      break;
    case 19:
      protocolTypeName = "dcn";
      break;
    case 20:
      protocolTypeName = "tac monitoring";
      break;
    case 63:
      protocolTypeName = "any local network";
      break;
    case 64:
      protocolTypeName = "satnet and backroom expak";
      break;
    case 65:
      protocolTypeName = "mit subnet support";
      break;
    case 69:
      protocolTypeName = "sanet monitoring";
      break;
    case 71:
      protocolTypeName = "internet packet core utility";
      break;
    case 76:
      protocolTypeName = "backroom satnet monitoring";
      break;
    case 78:
      protocolTypeName = "wideband monitoring";
      break;
    case 79:
      protocolTypeName = "wideband expak";
      break;
    default:
      // Values inside these gaps and ranges print as unassigned; anything else, such as 0 or 255,
      // prints as reserved.
      if( (ipProtocol == 2 || ipProtocol == 8 || ipProtocol == 70 || ipProtocol == 77)
          || (ipProtocol >= 21 && ipProtocol <= 62) || (ipProtocol >= 66 && ipProtocol <= 68)
          || (ipProtocol >= 72 && ipProtocol <= 75) || (ipProtocol >= 80 && ipProtocol <= 254) ) {
        protocolTypeName = "unassigned";
      } else {
        protocolTypeName = "reserved";
      }
      break;
    }// switch
    buffer.append( protocolTypeName ).append( ")" );

    buffer.append( Banner.LINE_SEPARATOR );

    buffer.append( "\tip_checksum" ).append( " = 0x" ).append( HexUtil.toHex( (short) checksum ) )
        .append( " (" ).append( (checksumOk ? "GOOD" : "BAD") ).append( ")" ).append( Banner.LINE_SEPARATOR );

    // 0xc0a80001(192.168.0.1)
    buffer.append( "\tsource_address" ).append( " = 0x" ).append( HexUtil.toHex( sourceAddress ) )
        .append( " (" );

    // The unsigned shift keeps the first octet positive: for 0xC0A80001, >> 24 would give -64,
    // while >>> 24 gives 192; the other octets are masked with 0xFF.
    buffer.append( sourceAddress >>> 24 ).append( "." ).append( sourceAddress >> 16 & 0xFF ).append(
        "." ).append( sourceAddress >> 8 & 0xFF ).append( "." ).append( sourceAddress & 0xFF )
        .append( ")" ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\tdestination_address" ).append( " = 0x" ).append(
        HexUtil.toHex( destinationAddress ) ).append( " (" );

    buffer.append( destinationAddress >>> 24 ).append( "." )
        .append( (destinationAddress >> 16) & 0xFF ).append( "." ).append(
            (destinationAddress >> 8) & 0xFF ).append( "." ).append( destinationAddress & 0xFF )
        .append( ")" ).append( Banner.LINE_SEPARATOR );

    out.print( buffer.toString() );

    // Options print in the order parse stored them, and null entries are skipped.
    for( int i = 0; options != null && i < options.size(); i++ ) {
      OptionPacket optPkt = (OptionPacket) options.elementAt( i );

      if( optPkt != null ) {
        optPkt.printTo( out );
      }
    }
  }
}
