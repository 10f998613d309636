package net.ip.option;

import java.io.PrintWriter;

/** Implements the loose source and record route option. */
public final class LooseSourceRouteOption extends RecordRouteOption {

  public LooseSourceRouteOption() {
    // Type 131 is 0x83; parse is inherited and reads nothing.
    super( 131 );
  }

  public LooseSourceRouteOption( OptionPacket pkt ) {
    super( pkt );
  }

  public final void printTo( PrintWriter out ) {
    out.println( "LooseSourceRecordRoute.dump : no parameters !" );
  }
}
