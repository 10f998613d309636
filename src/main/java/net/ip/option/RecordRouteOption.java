/*
 * Represents the record route option, type 7, with a final no-op parse; the int constructor lets
 * the source route subclasses supply their own type value.
 */
package net.ip.option;

import java.io.PrintWriter;

public class RecordRouteOption extends OptionPacket {

  public RecordRouteOption() {
    super( 7 );
  }

  public RecordRouteOption( int optionType ) {
    super( optionType );
  }

  public RecordRouteOption( OptionPacket pkt ) {
    super( pkt );
  }

  /** No parameters to parse. */
  public final void parse() {
  }

  public void printTo( PrintWriter out ) {
    out.println( "RecordRoute.dump : no parameters !" );
  }
}
