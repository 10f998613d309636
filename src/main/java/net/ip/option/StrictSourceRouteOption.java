/*
 * Represents the strict source and record route option, type 0x89, inheriting RecordRouteOption's
 * final no-op parse and changing only the printed line.
 */
package net.ip.option;

import java.io.PrintWriter;

/** Implements the strict source and record route option. */
public final class StrictSourceRouteOption extends RecordRouteOption {

  public StrictSourceRouteOption() {
    super( 0x89 );
  }

  public StrictSourceRouteOption( OptionPacket pkt ) {
    super( pkt );
  }

  public final void printTo( PrintWriter out ) {
    out.println( "StrictSourceRecordRoute.dump : no parameters !" );
  }
}
