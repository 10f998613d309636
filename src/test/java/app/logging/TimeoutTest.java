/*
 * Checks when a Timeout made with a duration counts as expired: not at its creation time plus 499,
 * but from its creation time plus 500 on. One made with -1 is never expired, even at
 * Long.MAX_VALUE.
 */
package app.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeoutTest {

  @Test
  public void expiresFromItsTimeoutOn() {
    Timeout timeout = new Timeout(500);
    assertFalse(timeout.isExpiredAt(timeout.getMillis() + 499));
    assertTrue(timeout.isExpiredAt(timeout.getMillis() + 500));
    Timeout never = new Timeout(-1);
    assertFalse(never.isExpiredAt(Long.MAX_VALUE));
  }
}
