package com.bw.swahili;

/**
 * Each mask is a distinct power of two so Qable masks can combine several words with |; the 0 of
 * NONE never matches.
 */
public enum Qword {
	NONE(0, "", ""), // default
	LINI(1, "lini", ""), // when
	SAANGAPI(2, "saa ngapi", ""), // what time
	KWANINI(4, "kwa nini", ""), // why
	NINI(8, "nini", ""), // what is it, what is its purpose
	NANI(16, "nani", ""), // who
	VIPI(32, "vipi", ""), // how, what is it like
	JE(64, "je", "-"), // always at the end
	NGAPI(128, "ngapi", "-"), // how many
	GANI(256, "gani", ""), // which
	WAPI(512, "wapi", ""), // where (position)
	BEIGANI(1024, "bei gani", ""), // price
	FANYANINI(2048, "fanya nini", ""), // what do you do
	ANANI(4096, "a nani", "-"), // whose
	KIASIGANI(8192, "kiasi gani", "-"), // how much
	KOWAPI(16384, "ko wapi", "-"), // where is
	ANGAPI(32768, "a ngapi", "-"); // which (number)

	/**
	 * Order must match question_keys, qcheat_de and qcheat_en in Questions, which are indexed in
	 * parallel with this array.
	 */
	public static final String[] qwords = { NANI.hint() + NANI.qword(), ANANI.hint() + ANANI.qword(), JE.hint() + JE.qword(),
			VIPI.hint() + VIPI.qword(), NINI.hint() + NINI.qword(), FANYANINI.hint() + FANYANINI.qword(),
			WAPI.hint() + WAPI.qword(), KWANINI.hint() + KWANINI.qword(), GANI.hint() + GANI.qword(),
			LINI.hint() + LINI.qword(), SAANGAPI.hint() + SAANGAPI.qword(), NGAPI.hint() + NGAPI.qword(),
			BEIGANI.hint() + BEIGANI.qword(), KIASIGANI.hint() + KIASIGANI.qword(), KOWAPI.hint() + KOWAPI.qword(),
			ANGAPI.hint() + ANGAPI.qword() };

	private final int mask;
	private final String qword;
	private final String hint;

	Qword(int mask, String qword, String hint) {
		this.mask = mask;
		this.qword = qword;
		this.hint = hint;
	}

	public int mask() {
		return this.mask;
	}

	public String qword() {
		return qword;
	}
	/**
	 * route is the text of the asked entry. nominalclass is used only for NGAPI and KOWAPI and
	 * must be non-null there.
	 */
	public String qword(String route,Nominalclass nominalclass) {
		return (this==JE)?route+qword:((this == NGAPI || this == KOWAPI)?nominalclass.addAdPrefix(qword):qword);
	}

	public String hint() {
		return hint;
	}

	/**
	 * Removes all spaces, so "saa ngapi" gives the key "saangapi".
	 */
	public String key() {
		return qword.replaceAll(" *", "");
	}

	/**
	 * Returns -1 when no entry matches, as for NONE.
	 */
	public static int index_in_qwords(Qword qword) {
		int index = -1;
		for (int i = 0; i < qwords.length; i++) {
			if (qwords[i].contentEquals(qword.hint()+qword.qword())) {
				index = i;
				break;
			}
		}
		return index;
	}
}
