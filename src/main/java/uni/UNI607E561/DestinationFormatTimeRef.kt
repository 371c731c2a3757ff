/*
 * Stateless singleton that forwards a nullable date string to the page's time formatter.
 */
package uni.UNI607E561

object DestinationFormatTimeRef : (String?) -> String {
  override operator fun invoke(date: String?): String {
    return GenPagesDestinationIndex.genFormatTime(date);
  }
}
