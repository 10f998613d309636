package net.ip.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.logging.LogManager;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimpleBuffer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;
import java.util.Vector;

/** Implements the options of IP packet. */
public class OptionPacket extends SimpleBuffer {
  /**
   * Option type byte; unpackOptions sets it directly from the first byte of each option.
   */
  private int optionType;

  public OptionPacket() {
  }

  public OptionPacket( int optionType ) {
    this.optionType = optionType;
  }

  public OptionPacket( OptionPacket pkt ) {
    super( pkt );
    optionType = pkt.optionType;
  }

  /** Parses the option data; there are no parameters by default. */
  public void parse() throws OffsetOutOfRangeException {
  }

  public void readExternal( ObjectInput stream ) throws IOException {
    super.readExternal( stream );

    optionType = stream.readInt();
  }

  public void writeExternal( ObjectOutput stream ) throws IOException {
    super.writeExternal( stream );

    stream.writeInt( optionType );
  }

  public void printTo( PrintWriter out ) {
    StringBuffer buffer = new StringBuffer();
    buffer.append( "OptionPacket.dump : show parameters !" ).append( Banner.LINE_SEPARATOR );

    buffer.append( "\ttype" ).append( " = 0x" ).append( HexUtil.toHex( (byte) optionType ) )
        .append( " (" );

    String valueType;
    switch( optionType ) {
    case 0x00:
      valueType = "end of option list";
      break;
    case 0x01:
      valueType = "no operation";
      break;
    case 0x02:
      valueType = "maximum segment size";
      break;
    case 0x07:
      valueType = "record route";
      break;
    case 0x44:
      valueType = "internet timestamp";
      break;
    case 0x82:
      valueType = "security";
      break;
    case 0x83:
      valueType = "loose source and record route";
      break;
    case 0x88:
      valueType = "stream identifier";
      break;
    case 0x89:
      valueType = "strict source and record route";
      break;
    default:
      valueType = "reserved";
      break;
    }
    buffer.append( valueType ).append( ")" );

    buffer.append( Banner.LINE_SEPARATOR );
    out.print( buffer.toString() );
  }

  /**
   * Construct options of IP.
   * 
   * @exception OffsetOutOfRangeException if the options cannot be read or parsed
   */
  public static Vector unpackOptions( byte[] src ) throws OffsetOutOfRangeException {
    try {
      int length;
      Vector options = new Vector();

      boolean available = true;

      OptionPacket optPkt;

      // make a stream of the option bytes
      ByteArrayInputStream inStream = new ByteArrayInputStream( src );
      DataInputStream dataInput = new DataInputStream( inStream );

      /* when available continuously */
      while( dataInput.available() > 0 && available ) {

        // read type
        optPkt = new OptionPacket();
        optPkt.optionType = dataInput.read();
        // read returns -1 at end of stream.
        if( optPkt.optionType < 0 ) {
          throw new IOException( "fail to read type of option" );
        }

        // read length and data for options other than end of list and no operation
        if( optPkt.optionType != 0x00 && optPkt.optionType != 0x01 ) {
          length = dataInput.read();
          // The length counts the type and length bytes, so it is at least 2, and the data must
          // fit the buffer. Example: length 11 leaves 9 data bytes.
          if( length < 2 || length > optPkt.capacity() ) {
            throw new IOException( "invalid length(" + length + ") of option" );
          }

          /* size of data without type and length */
          optPkt.setSize( length - 2 );

          /* read data of options */
          readFully( dataInput, optPkt );
        } // read length and data for options

        logBuffer( optPkt, 34359738368L );

        LogManager.log( optPkt, 17179869184L );

        // unpack options of IP
        OptionPacket option;
        // Unknown types are logged and skipped. Their data has already been consumed, so the next
        // option still starts at the right byte.
        switch( optPkt.optionType ) {
        case 0x00:
          available = false;
          continue;
        case 0x01:
          option = new NoOperationOption( optPkt );
          break;
        case 0x07:
          option = new RecordRouteOption( optPkt );
          break;
        case 0x44:
          option = new InternetTimestampOption( optPkt );
          break;
        case 0x82:
          option = new SecurityOption( optPkt );
          break;
        case 0x83:
          option = new LooseSourceRouteOption( optPkt );
          break;
        case 0x88:
          option = new StreamIdentifierOption( optPkt );
          break;
        case 0x89:
          option = new StrictSourceRouteOption( optPkt );
          break;
        default:
          LogManager.log( "OptionPacket.unpackOptions : option(" + optPkt.optionType
              + ") not supported !" );
          continue;
        } // unpack options of IP

        // Subclass parse reads the option's data bytes; its failures propagate as
        // OffsetOutOfRangeException.
        option.parse();

        LogManager.log( option, 17179869184L );

        options.addElement( option );
      } // when available continuously

      dataInput.close();
      inStream.close();

      return options;
    } catch( IOException ioe ) {
      // Any IOException, such as a bad type or length, is reported as OffsetOutOfRangeException
      // with the same message.
      throw new OffsetOutOfRangeException( ioe.getMessage() );
    }
  }
}
