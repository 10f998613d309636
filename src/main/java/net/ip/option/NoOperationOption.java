/*
 * Represents the no-operation IP option, type 0x01, which unpackOptions reads as a single type
 * byte with no length or data, so parse has nothing to do.
 */
package net.ip.option;

import java.io.PrintWriter;

/** Implements the no-operation option. */
public final class NoOperationOption extends OptionPacket {

  public NoOperationOption() {
    super( 0x01 );
  }

  public NoOperationOption( OptionPacket pkt ) {
    super( pkt );
  }

  /** No parameters to parse. */
  public final void parse() {
  }

  public final void printTo( PrintWriter out ) {
    out.println( "NoOperation.dump : no parameters !" );
  }
}
