/*
 * Builds Swahili question drills: shuffle picks a sentence from the table, chooses one of its
 * parts tagged with an enabled question word, and mk_task turns it into two texts. The solution
 * text is the full sentence with the answer wrapped in underscores. The question text drops the
 * hidden parts and replaces the chosen part with its question word. One enable flag per question
 * word is the shared state, and every enable or disable call recomputes which sentences still hold
 * an enabled slot. mk_task reads translations, so localize must have run before any task is built;
 * right and wrong tally results per question word.
 */
package com.bw.swahili;

import java.util.Arrays;

public class Questions extends SimpleTask {
	/**
	 * Placed around the answer span in the solution text: it opens before the first part of the
	 * answer and closes after its last part.
	 */
	private static final String MARK = "_";

	/**
	 * Task record extended with the position of the asked question word in Qword.qwords, which
	 * right and wrong use as the column to count; -1 means no question word and is ignored there.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int index_in_qwords = -1;

		public TaskSolutionInfo() {
			super();
		};

		public TaskSolutionInfo(String solution, String task, String info,
				int index_in_qwords) {
			super();
			assign(solution, task, info, index_in_qwords);
		}

		/**
		 * Sets the inherited texts and the index in one call, so the index always belongs to the
		 * texts just written.
		 */
		public void assign(String solution, String task, String info,
				int index_in_qwords) {
			super.assign(solution, task, info);
			this.index_in_qwords = index_in_qwords;
		}

		public boolean contentEquals(SimpleTask.TaskSolutionInfo p) {
			// The && skips the cast when the inherited fields differ; once they match, p is cast
			// to this class, so p must be a Questions.TaskSolutionInfo.
			return super.contentEquals(p)
					&& this.index_in_qwords == ((TaskSolutionInfo) p).index_in_qwords;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Each row is one sentence split into parts in reading order, read through txt(), q(), mask(),
	 * range() and ncl(). The question word q() asks for the part, mask() lists the question words
	 * under which the part is hidden, range() gives how many following parts close the answer, and
	 * ncl() is the nominal class. A '#' at the end of a text glues it to the next part, and a '#'
	 * at the start glues it to the previous part, so "ana#" plus "ongea" prints as "anaongea".
	 */
	public static final Qable[][] sentences = {
			{ new Qable("Baiskeli", Qword.NINI), new Qable("ipo", Qword.KOWAPI, 0, 2, Nominalclass.Nsn),
					new Qable("juu ya", Qword.NONE, Qword.KOWAPI.mask()),
					new Qable("basi", Qword.NONE, Qword.KOWAPI.mask()) }, // Das
																			// Fahrrad
																			// ist
																			// auf
																			// dem
																			// Bus.
			{ new Qable("Amelala", Qword.JE), new Qable("vizuri", Qword.NONE, Qword.JE.mask()) }, // Er/sie/es
																									// schläft
																									// gut.
			{ new Qable("Bwana Odongo"), new Qable("anakaa"), new Qable("Dar", Qword.WAPI) }, // Herr
																								// Odongo
																								// wohnt
																								// in
																								// Dar.
			{ new Qable("Magunia", Qword.NINI), new Qable("yapo", Qword.KOWAPI, 0, 2, Nominalclass.JIMApl),
					new Qable("juu ya", Qword.NONE, Qword.KOWAPI.mask()),
					new Qable("basi", Qword.NONE, Qword.KOWAPI.mask()) }, // Die
																			// Säcke
																			// sind
																			// auf
																			// dem
																			// Bus.
			{ new Qable("Dereva", Qword.NINI), new Qable("yupo", Qword.KOWAPI, 0, 2, Nominalclass.MWAsn),
					new Qable("mbele ya", Qword.NONE, Qword.KOWAPI.mask()),
					new Qable("basi", Qword.NONE, Qword.KOWAPI.mask()) }, // Der
																			// Fahrer
																			// ist
																			// vor
																			// dem
																			// Bus.
			{ new Qable("Mama", Qword.NANI), new Qable("ana#"), new Qable("ongea", Qword.FANYANINI),
					new Qable("na"), new Qable("dereva", Qword.NANI) }, // Die
																		// Frau
																		// unterhält
																		// sich
																		// mit
																		// dem
																		// Fahrer.
			{ new Qable("Rafiki", Qword.NANI), new Qable("y#", Qword.NONE, Qword.NANI.mask()),
					new Qable("ake", Qword.ANANI, Qword.NANI.mask()), new Qable("yumo", Qword.KOWAPI, 0, 1, Nominalclass.MWAsn),
					new Qable("nyumbani", Qword.NONE, Qword.KOWAPI.mask()) }, // Sein
																				// Freund
																				// ist
																				// im
																				// Haus.
			{ new Qable("Lisa na rafiki", Qword.NANI, 0, 3), new Qable("y#", Qword.NONE, Qword.NANI.mask()),
					new Qable("ake", Qword.ANANI, Qword.NANI.mask()), new Qable("Asali", Qword.NONE, Qword.NANI.mask()),
					new Qable("wana#"), new Qable("kutana", Qword.FANYANINI), new Qable("mjini", Qword.WAPI) }, // Lisa
																												// und
																												// ihre
																												// Freundin
																												// Asali
																												// treffen
																												// sich
																												// in
																												// der
																												// Stadt.
			{ new Qable("Lisa na Asali", Qword.NANI), new Qable("wana"), new Qable("njaa", Qword.NINI, 0, 1),
					new Qable("sana", Qword.VIPI, Qword.NINI.mask()) }, // Lisa
																		// und
																		// Asali
																		// haben
																		// grossen
																		// Hunger.
			{ new Qable("Lisa na Asali", Qword.NANI, Qword.KWANINI.mask()),
					new Qable("wanapenda", Qword.NONE, Qword.KWANINI.mask() | Qword.NGAPI.mask()),
					new Qable("sambusa", Qword.NINI, Qword.KWANINI.mask() | Qword.NGAPI.mask()),
					new Qable("#,", Qword.NONE, Qword.KWANINI.mask() | Qword.NGAPI.mask()),
					new Qable("kwa hiyo", Qword.KWANINI, Qword.NANI.mask() | Qword.NINI.mask() | Qword.NGAPI.mask()),
					new Qable("wanakula sambusa", Qword.NONE, Qword.NANI.mask() | Qword.NINI.mask()),
					new Qable("nne", Qword.NGAPI, Qword.NANI.mask() | Qword.NINI.mask()) },
			{ new Qable("Lisa", Qword.NANI), new Qable("ana#"), new Qable("salimia", Qword.FANYANINI, 0, 2),
					new Qable("watu", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("watatu", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.MWApl) }, // Lisa
																															// begrüßt
																															// drei
																															// Menschen.
			{ new Qable("Lisa", Qword.NANI), new Qable("ame#"), new Qable("soma", Qword.FANYANINI, 0, 2),
					new Qable("vitabu", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("kumi", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.KIVIpl) }, // Asali
																															// hat
																															// zehn
																															// Bücher
																															// gelesen.
			{ new Qable("Lisa", Qword.NANI), new Qable("ana#"), new Qable("nunua", Qword.FANYANINI, 0, 2),
					new Qable("peni", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("mbili", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.Npl) }, // Lisa
																															// kauft
																															// zwei
																															// Stifte.
			{ new Qable("Asali", Qword.NANI), new Qable("ana#"), new Qable("nunua", Qword.FANYANINI, 0, 2),
					new Qable("maembe", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("mawili", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.JIMApl) }, // Asali
																															// kauft
																															// zwei
																															// Mango.
			{ new Qable("Asali", Qword.NANI), new Qable("ana#"), new Qable("nunua", Qword.FANYANINI, 0, 2),
					new Qable("mikate", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("miwili", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.MMIpl) }, // Asali
																															// kauft
																															// zwei
																															// Brote.
			{ new Qable("Lisa", Qword.NANI), new Qable("ana#"), new Qable("nunua", Qword.FANYANINI, 0, 2),
					new Qable("nyuma", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("tano", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.Upl) }, // Lisa
																														// kauft
																														// fünf
																														// Gabeln.
			{ new Qable("Maziwa", Qword.NANI), new Qable("ana#"), new Qable("fahamu", Qword.FANYANINI, 0, 2),
					new Qable("mahali", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("panane", Qword.NGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask(), 0, Nominalclass.PA) }, // Maziwa
																															// kennt
																															// acht
																															// Orte.
			{ new Qable("Ni", Qword.NONE, Qword.SAANGAPI.mask()),
					new Qable("kama", Qword.VIPI, Qword.SAANGAPI.mask()), new Qable("saa moja", Qword.SAANGAPI) }, // Es
																													// ist
																													// genau
																													// 7:00
																													// Uhr.
			{ new Qable("Tutafika"), new Qable("saa mbili", Qword.SAANGAPI) }, // Wir
																				// werden
																				// um
																				// 8:00
																				// Uhr
																				// ankommen.
			{ new Qable("Basi", Qword.NINI), new Qable("linaondoka"), new Qable("saa moja asubuhi", Qword.SAANGAPI) }, // Der
																														// Bus
																														// fährt
																														// um
																														// 7:00
																														// Uhr
																														// morgens
																														// ab.
			{ new Qable("Wageni", Qword.NANI), new Qable("wata#"), new Qable("fika", Qword.FANYANINI),
					new Qable("kesho", Qword.LINI) }, // Die Gäste werden morgen
														// ankommen.
			{ new Qable("Ameleta"), new Qable("maji", Qword.NINI, 0, 2),
					new Qable("lita", Qword.KIASIGANI, Qword.NINI.mask(), 1),
					new Qable("moja", Qword.NGAPI, Qword.NINI.mask() | Qword.KIASIGANI.mask()) }, // Er
																									// bringt
																									// einen
																									// Liter
																									// Wasser.
			{ new Qable("Nauli"), new Qable("ni shilingi elfu", Qword.BEIGANI) }, // Der
																					// Fahrpreis
																					// beträgt
																					// 1000
																					// Schilling.
			{ new Qable("Ndizi", Qword.NINI, 0, 1), new Qable("tano", Qword.NGAPI, Qword.NINI.mask()),
					new Qable("ni shilingi", Qword.BEIGANI, 0, 1),
					new Qable("elfu sita", Qword.NONE, Qword.BEIGANI.mask()) }, // Fünf
																				// Bananen
																				// kosten
																				// 6000
																				// Schilling.
			{ new Qable("Anasema"), new Qable("Kiswahili", Qword.NINI), new Qable("kidogo", Qword.VIPI) }, // Sie
																											// spricht
																											// ein
																											// wenig
																											// Swahili.
			{ new Qable("Gazeti hili", Qword.NINI), new Qable("ni"), new Qable("zuri sana", Qword.VIPI) }, // Diese
																											// Zeitung
																											// ist
																											// sehr
																											// gut.
			{ new Qable("Maziwa", Qword.NANI), new Qable("ni"), new Qable("mazuri", Qword.VIPI), new Qable("kwa"),
					new Qable("watoto", Qword.NANI) }, // Maziwa ist nett zu
														// Kindern.
			{ new Qable("Aminah", Qword.NANI), new Qable("ana#"), new Qable("kunywa", Qword.FANYANINI, 0, 2),
					new Qable("chai", Qword.NINI, Qword.FANYANINI.mask(), 1),
					new Qable("ya rangi", Qword.GANI, Qword.FANYANINI.mask() | Qword.NINI.mask()) }, // Aminah
																										// trinkt
																										// Tee
																										// ohne
																										// Milch.
			{ new Qable("Shabiri", Qword.NANI), new Qable("anaumwa"), new Qable("mkono", Qword.NINI, 0, 1),
					new Qable("wa kulia", Qword.GANI, Qword.NINI.mask()) }, // Shabiri
																			// tut
																			// die
																			// rechte
																			// Hand
																			// weh.
			{ new Qable("Bwana Odongo", Qword.NANI), new Qable("ana#"), new Qable("kunywa", Qword.FANYANINI, 0, 3),
					new Qable("bia", Qword.NINI, Qword.FANYANINI.mask(), 2),
					new Qable("y#", Qword.NONE, Qword.FANYANINI.mask() | Qword.NINI.mask()),
					new Qable("a pili", Qword.ANGAPI, Qword.FANYANINI.mask() | Qword.NINI.mask()) }, // Herr
																										// Odongo
																										// trinkt
																										// das
																										// zweite
																										// Bier.
			{ new Qable("Karibu na posta", Qword.WAPI), new Qable("kuna", Qword.NONE),
					new Qable("hoteli", Qword.NINI, 0, 1),
					new Qable("nzuri", Qword.VIPI, Qword.NINI.mask()) }, // Nahe
																			// der
																			// Post
																			// gibt
																			// es
																			// ein
																			// gutes
																			// Hotel.
			{ new Qable("Mtu unaweza", Qword.NONE), new Qable("ku#", Qword.NONE),
					new Qable("lala", Qword.FANYANINI), new Qable("hotelini", Qword.WAPI) }, // Im
																								// Hotel
																								// kann
																								// man
																								// übernachten.
	};
	/**
	 * Row count used for the sentence draw and for sizing sentences_enabled.
	 */
	private final static int sentencesz = sentences.length;

	/**
	 * Indexed by sentence position; mk_task stores the entry as the task's info text, and localize
	 * asserts that the length matches sentences.
	 */
	public static final String[] translations_de = { "Das Fahrrad ist auf dem Bus.", // "Baiskeli ipo juu ya basi.",
			"Er/sie/es schläft gut.", // "Amelala vizuri.",
			"Herr Odongo wohnt in Dar.", // "Bwana Odongo anakaa Dar.",
			"Die Säcke sind auf dem Bus.", // "Magunia yapo juu ya basi.",
			"Der Fahrer ist vor dem Bus.", // "Dereva yupo mbele ya basi.",
			"Die Frau unterhält sich mit dem Fahrer.", // "Mama ana ongea na dereva.",
			"Sein Freund ist im Haus.", // "Rafiki yake yumo nyumbani.",
			"Lisa und ihre Freundin Asali treffen sich in der Stadt.", // "Lisa
																		// na
																		// rafiki
																		// yake
																		// Asali
																		// wanakutana
																		// mjini.",
			"Lisa und Asali haben grossen Hunger.", // "Lisa na Asali wana njaa
													// sana.",
			"Lisa und Asali mögen Sambusa gern, deshalb essen sie vier Sambusa.", // "Lisa
																					// na
																					// Asali
																					// wanapenda
																					// sambusa,
																					// kwa
																					// hiyo
																					// wanakula
																					// sambusa
																					// nne.",
			"Lisa begrüßt drei Menschen.", // "Lisa anasalimia watu watatu.",
			"Asali hat zehn Bücher gelesen.", // "Lisa ame soma vitabu kumi.",
			"Lisa kauft zwei Stifte.", // "Lisa ana nunua peni mbili.",
			"Asali kauft zwei Mango.", // "Asali ana nunua maembe mawili.",
			"Asali kauft zwei Brote.", // "Asali ana nunua mikate miwili.",
			"Lisa kauft fünf Gabeln.", // "Lisa ana nunua nyuma tano.",
			"Maziwa kennt acht Orte.", // "Maziwa ana fahamu mahali panane.",
			"Es ist genau 7:00 Uhr.", // "Ni kama saa moja.",
			"Wir werden um 8:00 Uhr ankommen.", // "Tutafika saa mbili.",
			"Der Bus fährt um 7:00 Uhr morgens ab.", // "Basi linaondoka saa
														// moja asubuhi.",
			"Die Gäste werden morgen ankommen.", // "Wageni wata fika kesho.",
			"Er bringt einen Liter Wasser.", // "Ameleta maji lita moja.",
			"Der Fahrpreis beträgt 1000 Schilling.", // "Nauli ni shilingi
														// elfu.",
			"Fünf Bananen kosten 6000 Schilling.", // "Ndizi tano ni shilingi
													// elfu sita.",
			"Sie spricht ein wenig Swahili.", // "Anasema Kiswahili kidogo.",
			"Diese Zeitung ist sehr gut.", // "Gazeti hili ni zuri sana.",
			"Maziwa ist nett zu Kindern.", // "Maziwa ni mazuri kwa watoto.",
			"Aminah trinkt Tee ohne Milch.", // "Aminah ana kunywa chai ya rangi.",
			"Shabiri tut die rechte Hand weh.", // "Shabiri anaumwa mkono wa
												// kulia.",
			"Herr Odongo trinkt das zweite Bier.", // "Bwana Odongo ana kunywa
													// bia ya pili.",
			"Nahe der Post gibt es ein gutes Hotel.", // "Karibu na posta kuna
														// hoteli nzuri.",
			"Im Hotel kann man übernachten." // "Mtu unaweza ku lala hotelini."
	};

	public static final String[] translations_en = { "The bicycle is on the bus.",
			"He/she/it sleeps well.", "Mr. Odongo lives in Dar.", "The bags are on the bus.",
			"The driver is in front of the bus.", "The woman is chatting with the driver.",
			"His friend is in the house.", "Lisa and her friend Asali meet in the city.",
			"Lisa and Asali are very hungry.",
			"Lisa and Asali love Sambusa, so they eat four Sambusa.", "Lisa welcomes three humans.",
			"Asali has read ten books.", "Lisa buys two pens.", "Asali buys two mango.",
			"Asali buys two loafs of bread.", "Lisa buys five forks.", "Maziwa knows eight places.",
			"It is 7 o'clock exactly.", "We will arrive at 8 o'clock.", "The bus leaves at 7 o'clock in the morning.",
			"The guests will arrive tomorrow.", "He brings one litre of water.", "The fare is 1000 shillings.",
			"Five bananas cost 6000 shillings.", "She speaks Swahili a little bit.",
			"This newspaper is very good.", "Maziwa is kind with children.", "Aminah drinks tea without milk.",
			"Shabiri's right hand is aking.", "Mr. Odongo drinks the second beer.",
			"There is a good hotel near the post office.", "One can stay at a hotel." };

	/**
	 * Hints in the order of Qword.qwords, which localize checks by length; qcheat points at the
	 * chosen language's set.
	 */
	private static final String[] qcheat_de = { "wer/wen/wem", "wessen", "wie", "wie", "was", "was (Tätigkeit)",
			"wo(-hin,-her)", "warum", "welche(r)", "wann", "wann (Uhrzeit)", "wie viele (Zahl)", "wie teuer",
			"wieviel (Menge)", "wo ist", "das wievielte" };

	private static final String[] qcheat_en = { "who/whom", "whose", "how", "how", "what", "what (activity)", "where",
			"why", "which", "when", "when (time)", "how many", "price", "how much", "where is", "what number" };

	/**
	 * Same order as Qword.qwords, so index i here, in questions_enabled and in Qword.qwords names
	 * the same question word. key() strips spaces, e.g. "saa ngapi" becomes "saangapi".
	 */
	public static final String[] question_keys = { Qword.NANI.key(), Qword.ANANI.key(), Qword.JE.key(),
			Qword.VIPI.key(), Qword.NINI.key(), Qword.FANYANINI.key(), Qword.WAPI.key(), Qword.KWANINI.key(),
			Qword.GANI.key(), Qword.LINI.key(), Qword.SAANGAPI.key(), Qword.NGAPI.key(), Qword.BEIGANI.key(),
			Qword.KIASIGANI.key(), Qword.KOWAPI.key(), Qword.ANGAPI.key()

	};

	/**
	 * One flag per entry of question_keys; all are true after construction.
	 */
	private boolean[] questions_enabled;
	/**
	 * True for a sentence when at least one of its parts has an enabled question word; kept in
	 * step by updateSentencesEnabled.
	 */
	private boolean[] sentences_enabled;
	private int n_enabled; // number of sentences with at least one enabled
							// question

	public String[] qcheat;
	/**
	 * Null until localize runs; mk_task indexes it by sentence.
	 */
	private String[] translations;

	/**
	 * Recomputes both the flags and n_enabled from scratch. The break counts a sentence once even
	 * when several of its parts are enabled, and NONE parts never count because isEnabled returns
	 * false for them.
	 */
	private void updateSentencesEnabled() {
		Arrays.fill(sentences_enabled, false);
		n_enabled = 0;
		for (int s = 0; s < sentencesz; s++) {
			for (Qable q : sentences[s]) {
				if (isEnabled(q.q())) {
					sentences_enabled[s] = true;
					n_enabled++;
					break;
				}
			}
		}
	}

	/**
	 * The result of enableDisable is passed through unchanged; the sentence flags are rebuilt
	 * after each call, so the next draw in shuffle works from current counts.
	 */
	public boolean enableQuestion(String question) {
		boolean result = enableDisable(questions_enabled, question_keys, question, true);
		updateSentencesEnabled();
		return result;
	}

	public boolean disableQuestion(String question) {
		boolean result = enableDisable(questions_enabled, question_keys, question, false);
		updateSentencesEnabled();
		return result;
	}

	public int getEnabledQuestions() {
		return getEnabled(questions_enabled);
	}

	/**
	 * Compares hint plus question word, e.g. "-je" for JE, against Qword.qwords and reads the flag
	 * at the matching index; this relies on questions_enabled sharing that order.
	 */
	public boolean isEnabled(Qword question) {
		for (int i = 0; i < Qword.qwords.length; i++) {
			if (Qword.qwords[i].contentEquals(question.hint()+question.qword())) {
				return questions_enabled[i];
			}
		}
		// only NONE has no entry in the question word list
		assert question == Qword.NONE;
		return false;
	}

	/**
	 * Fills new_si with the texts for the part at qpos. The first pass writes the whole sentence
	 * with the answer span between underscores, and the second pass writes the question. The
	 * stored index is the asked question word's position in Qword.qwords.
	 */
	public void mk_task(Qable[] sentence, int sentence_idx, int qpos, TaskSolutionInfo new_si) {
		String sol = "";
		String prefix = "";
		for (int i = 0; i < sentence.length; i++) {
			Qable q = sentence[i];
			String txt = q.txt();
			// The '#' markers decide spacing: a leading one clears the space the previous part
			// would add, and a trailing one leaves the next part unspaced.
			boolean joinsPrevious = txt.startsWith("#");
			boolean joinsNext = txt.endsWith("#");
			if (joinsPrevious) {
				prefix = "";
			}
			assert qpos + sentence[qpos].range() < sentence.length;

			// The opening mark goes before the part left of qpos when that part glues onto it, so
			// a split word stays whole inside the mark; otherwise it opens at qpos. The closing
			// mark follows the part range() steps after qpos. E.g. parts "Lisa", "ana#",
			// "salimia", "watu", "watatu" with qpos 2 and range 2 give "Lisa _anasalimia watu
			// watatu_.".
			boolean first = (i == qpos - 1 && joinsNext)
					|| (i == qpos && (i <= 0 || !sentence[i - 1].txt().endsWith("#")));
			boolean last = i == (qpos + sentence[qpos].range());

			sol += prefix;
			sol += (first) ? MARK : "";
			sol += txt.replaceAll("#", "");
			sol += (last) ? MARK : "";

			// Set after writing, so a space is emitted before the next part unless that part's
			// leading '#' clears it.
			prefix = (joinsNext ? "" : " ");
		}
		sol += ".";

		String task = "";
		prefix = "";
		for (int i = 0; i < sentence.length; i++) {
			Qable q = sentence[i];
			// A part is left out of the question when its mask shares a bit with the asked
			// question word's mask; this hides the answer and the words tied to it.
			if ((q.mask() & sentence[qpos].q().mask()) == 0) {
				String txt = q.txt();
				boolean joinsNext = txt.endsWith("#");
				if (txt.startsWith("#")) {
					prefix = "";
				}

				txt = txt.replaceAll("#", "");
				// The asked part becomes its question word. JE appends "je" to the text, e.g.
				// "Amelala" becomes "Amelalaje". NGAPI and KOWAPI take the word with a prefix from
				// the part's nominal class, and the others use the plain word.
				if (i == qpos) {
					txt = q.q().qword(txt, q.ncl());
				}
				task += prefix + txt;

				prefix = (joinsNext ? "" : " ");
			}
		}
		task += "?";

		// task always ends with "?", so it has a first character to capitalize.
		new_si.assign(sol, task.substring(0, 1).toUpperCase() + task.substring(1),
				translations[sentence_idx], Qword.index_in_qwords(sentence[qpos].q()));
	};

	public void shuffle() {

		// With nothing enabled, a placeholder with index -1 is stored, and updateTable then skips
		// it.
		if (getEnabledQuestions() == 0) {
			((TaskSolutionInfo) tsi).assign(" - no question enabled, no task - ", "", "", -1);
		} else {
			// Every path leaves the loop after one pass; when preshuffle returns true, no new task
			// is built here.
			do {
				if (preshuffle())
					break;

				int s;
				// With every question word enabled, every sentence qualifies, so a plain draw over
				// all of them is used; otherwise the draw receives the count and flags kept by
				// updateSentencesEnabled.
				if (getEnabledQuestions() == question_keys.length) {
					s = nextInt(sentencesz);
				} else {
					assert n_enabled > 0;
					s = nextInt(n_enabled, sentences_enabled);
				}

				Qable[] sentence = sentences[s];
				// Counts the parts with an enabled question word; the chosen sentence is expected
				// to have at least one.
				int enabled = 0;
				for (int i = 0; i < sentence.length; i++) {
					Qable q = sentence[i];
					if (q.q() != Qword.NONE && isEnabled(q.q())) {
						enabled++;
					}
				}
				assert enabled > 0;
				// Walks to the (idx+1)-th enabled part: qpos and i advance together, idx drops at
				// each enabled part, and the loop stops once idx reaches -1. E.g. enabled parts at
				// 0 and 2 with idx 1: i=0 gives idx 0, i=1 leaves it, i=2 gives -1, so qpos is 2.
				int idx = rnd.nextInt(enabled);
				int qpos = -1;
				int i = 0;
				while (idx >= 0) {
					qpos++;
					if (sentence[i].q() != Qword.NONE && isEnabled(sentence[i].q()))
						idx--;
					i++;
				}

				mk_task(sentence, s, qpos, (TaskSolutionInfo) tsi);

				break;
			} while (true);
		}
	}

	/**
	 * Counts one result in row 0 under the current task's question-word column; the placeholder
	 * index -1 is not counted.
	 */
	private void updateTable(int[][] table) {
		int index_in_qwords = ((TaskSolutionInfo) tsi).index_in_qwords;
		if (index_in_qwords >= 0) {
			table[0][index_in_qwords]++;
		}
	}

	/**
	 * Inherited bookkeeping runs first, then the per-question-word tally.
	 */
	public void right() {
		super.right();
		updateTable(righttable);
	}

	public void wrong() {
		super.wrong();
		updateTable(wrongtable);
	}

	/**
	 * Prints solution, question and info for every enabled slot of every sentence. The local
	 * TaskSolutionInfo shadows the field tsi, so the current task is left untouched.
	 */
	public void dump() {
		TaskSolutionInfo tsi = new TaskSolutionInfo();
		for (int s = 0; s < sentencesz; s++) {
			for (int q = 0; q < sentences[s].length; q++) {
				if (sentences[s][q].q() != Qword.NONE && isEnabled(sentences[s][q].q())) {
					mk_task(sentences[s], s, q, tsi);
					System.out.printf("%s\n", tsi.solution);
					System.out.printf("%s\n", tsi.task);
					System.out.printf("%s\n\n", tsi.info);
				}
			}
		}
	}

	/**
	 * Exactly "de" selects the German texts and hints; any other code selects English. The asserts
	 * check that both arrays line up with sentences and Qword.qwords.
	 */
	protected void localize(String lc) {
		if (lc.contentEquals("de")) {
			translations = translations_de;
			qcheat = qcheat_de;
		} else {
			translations = translations_en;
			qcheat = qcheat_en;
		}

		assert translations.length == sentences.length;
		assert qcheat.length == Qword.qwords.length;
	}

	/**
	 * Passes Qword.qwords to the superclass, enables every question word and derives the sentence
	 * flags; translations stays null until localize is called.
	 */
	public Questions() {
		super(Qword.qwords, new String[] { "" });
		tsi = new TaskSolutionInfo();
		questions_enabled = new boolean[question_keys.length];
		Arrays.fill(questions_enabled, true);
		assert keysUniqueAndSizeOfEnabled(question_keys, questions_enabled);
		sentences_enabled = new boolean[sentencesz];
		updateSentencesEnabled();
	}
}
