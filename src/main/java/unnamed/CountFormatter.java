/*
 * Rounds a count down to whole hundreds and appends "+", with null or counts below 100 shown as
 * "100+": 1234 gives "1200+".
 */
package unnamed;

public class CountFormatter {

   public static String formatCount(Long count) {
      long result = (count != null) && (count >= 100) ? count : 100;
      long percent = result / 100;
      return (percent * 100) + "+";
   }
}
