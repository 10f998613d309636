package app.link;

import app.logging.AppException;

/**
 * <b>通信路例外</b>
 */
public final class LinkException extends AppException {
  /**
   * 通信路例外
   * @param message メッセージ
   */
  public LinkException(String message) {
    // Only a message is kept, and no cause exception is chained here.
    super(message);
  }
}
