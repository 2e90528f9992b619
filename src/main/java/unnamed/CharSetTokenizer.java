/*
 * Splits auto-complete text into tokens at any of a configurable set of separator characters, a
 * comma by default. findTokenStart and findTokenEnd bound the token around the cursor, and
 * terminateToken appends a separator plus a space to a chosen completion.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;

public class CharSetTokenizer implements MultiAutoCompleteTextView.Tokenizer {
	
	ArrayList<Character> separators;
	
	CharSetTokenizer(){
		separators = new ArrayList<Character>(1);
		separators.add(new Character(','));
	}
	
	public CharSetTokenizer(char[] chars){
		separators = new ArrayList<Character>(chars.length);
		for(char ch : chars){
			separators.add(new Character(ch));
		}
	}

	public int findTokenStart(CharSequence text, int cursor) {
		int i = cursor;
		// Walks back to just after the nearest separator; for "a, bc" with cursor 5 this stops at
		// 2, and the next loop skips the space to 3.
		while (i > 0 && !separators.contains(text.charAt(i - 1))) {
			i--;
		}
		while (i < cursor && text.charAt(i) == ' ') {
			i++;
		}
		return i;
	}

	public int findTokenEnd(CharSequence text, int cursor) {
		int i = cursor;
		int len = text.length();
		while (i < len) {
			if (separators.contains(text.charAt(i))) {
				return i;
			} else {
				i++;
			}
		}
		return len;
	}

	public CharSequence terminateToken(CharSequence text) {
		int i = text.length();
		while (i > 0 && text.charAt(i - 1) == ' ') {
			i--;
		}
		// Text already ending in a separator, ignoring trailing spaces, is returned unchanged.
		if (i > 0 && separators.contains(text.charAt(i - 1))) {
			return text;
		} else {
			String sep = "";
			// A space as the first separator is passed over when another exists, so separators {'
			// ', ';'} append "; ".
			if(separators.size() > 1 && separators.get(0) == ' '){
				sep = separators.get(1) + " ";
			}else{
				sep = separators.get(0) + " ";
			}
			if (text instanceof Spanned) {
				// Spans of the original text are copied onto the longer string so styling survives
				// the appended separator.
				SpannableString sp = new SpannableString(text + sep);
				TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
						Object.class, sp, 0);
				return sp;
			} else {
				return text + sep;
			}
		}
	}
}
