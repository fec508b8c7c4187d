package org.misaren.Europe.Suppliment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name in natural order: runs of digits compare by their number, so "Amsel_2.jpg"
 * comes before "Amsel_10.jpg". Other runs compare as text, ignoring case.
 */
public class AlphanumFileComparator implements Comparator<File> {

	public int compare(File f1, File f2) {
		String s1 = f1.getName();
		String s2 = f2.getName();
		int i1 = 0;
		int i2 = 0;
		while (i1 < s1.length() && i2 < s2.length()) {
			String chunk1 = getChunk(s1, i1);
			String chunk2 = getChunk(s2, i2);
			i1 += chunk1.length();
			i2 += chunk2.length();
			int result;
			if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
				// Numbers without their leading zeros: the longer one is bigger, else compare digits.
				String n1 = stripZeros(chunk1);
				String n2 = stripZeros(chunk2);
				result = n1.length() - n2.length();
				if (result == 0) {
					result = n1.compareTo(n2);
				}
			} else {
				result = chunk1.compareToIgnoreCase(chunk2);
			}
			if (result != 0) {
				return result;
			}
		}
		int result = (s1.length() - i1) - (s2.length() - i2);
		// Names that differ only in case or leading zeros keep a fixed order.
		return result != 0 ? result : s1.compareTo(s2);
	}

	/** The run of digits or of non-digits that starts at index. */
	private static String getChunk(String s, int index) {
		boolean digit = Character.isDigit(s.charAt(index));
		int end = index + 1;
		while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
			end++;
		}
		return s.substring(index, end);
	}

	private static String stripZeros(String number) {
		int i = 0;
		while (i < number.length() - 1 && number.charAt(i) == '0') {
			i++;
		}
		return number.substring(i);
	}
}
