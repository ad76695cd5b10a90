/*
 * Each noun class holds four prefixes: verb-agreement prefixes for a stem starting with a
 * consonant or a vowel, and adjective prefixes for the same two cases. The get methods choose by
 * the first letter, and the add methods prepend the choice. NONE gives an empty prefix for every
 * word.
 */
package com.bw.swahili;

public enum Nominalclass {
	NONE     ("",   "",   "",   ""),
	MWAsn    ("m",  "mw", "yu", "mw"),
	MWApl    ("wa", "w",  "wa", "w"),
	KIVIsn   ("ki", "ch", "ki", "ch"),
	KIVIpl   ("vi", "vy", "vi", "vy"),
	Nsn      ("",   "ny", "i",  "y"),
	Npl      ("",   "ny", "zi", "z"),
	JIMAsn   ("",   "j",  "li", "l"),
	JIMApl   ("ma", "m",  "ya", "y"),
	MMIsn    ("m",  "mw", "u",  "w"),
	MMIpl    ("mi", "my", "i",  "y"),
	Usn      ("m",  "mw", "u",  "w"),
	Upl      ("",   "ny", "zi", "z"),
	PA       ("pa", "p",  "pa", "p"),
	KU       ("ku", "kw", "ku", "kw");
	
	private final String verb_prefix_cons;
	private final String verb_prefix_vowel;
	private final String ad_prefix_cons;
	private final String ad_prefix_vowel;
	private Nominalclass(String verb_prefix_cons, String verb_prefix_vowel, String ad_prefix_cons, String ad_prefix_vowel) {
		this.verb_prefix_cons = verb_prefix_cons;
		this.verb_prefix_vowel = verb_prefix_vowel;
		this.ad_prefix_cons = ad_prefix_cons;
		this.ad_prefix_vowel = ad_prefix_vowel;
	}
	public String verb_prefix_cons() {
		return verb_prefix_cons;
	}
	public String verb_prefix_vowel() {
		return verb_prefix_vowel;
	}
	public String getVerbPrefix(String word) {
		// An empty word gets no prefix, which also keeps charAt(0) from throwing.
		if (word.contentEquals("")) {
			return "";
		} else if ("AEIOUaeiou".indexOf(word.charAt(0)) >= 0) {
			return verb_prefix_vowel;
		} else {
			return verb_prefix_cons;
		}
	}
	
	public String addVerbPrefix(String word) {
		return getVerbPrefix(word) + word;
	}

	public String ad_prefix_cons() {
		return ad_prefix_cons;
	}
	public String ad_prefix_vowel() {
		return ad_prefix_vowel;
	}
	public String getAdPrefix(String word) {
		if (word.contentEquals("")) {
			return "";
		} else if ("AEIOUaeiou".indexOf(word.charAt(0)) >= 0) {
			// For Nsn, Npl and Upl the nasal follows the first letter: "baya" gives "mbaya",
			// "refu" gives "ndefu" plus the stem, and "zuri" gives "nzuri". Other consonants,
			// including uppercase ones, get no prefix.
			return ad_prefix_vowel;
		} else if (this == Nsn || this == Npl || this == Upl) {
			// nasal prefix assimilates to the following consonant
			if ("bpv".indexOf(word.charAt(0)) >= 0) {
				return "m";
			} else if ("lr".indexOf(word.charAt(0)) >= 0) {
				return "nd";
			} else if ("cdgjz".indexOf(word.charAt(0)) >= 0) {
				return "n";
			} else {
				return "";
			}
		} else {
			return ad_prefix_cons;
		}
	}
	public String addAdPrefix(String word) {
		return getAdPrefix(word) + word;
	}
}
