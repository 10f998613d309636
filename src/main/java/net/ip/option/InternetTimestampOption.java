package net.ip.option;

import java.io.PrintWriter;

/** Implements the internet timestamp option. */
public final class InternetTimestampOption extends OptionPacket {

  public InternetTimestampOption() {
    // Type 0x44; the timestamp data is not parsed.
    super( 0x44 );
  }

  public InternetTimestampOption( OptionPacket pkt ) {
    super( pkt );
  }

  /** No parameters to parse. */
  public final void parse() {
  }

  public final void printTo( PrintWriter out ) {
    out.println( "InternetTimestamp.dump : no parameters !" );
  }
}
