/*
 * Maps a zero-based index to its one-based label, so index 0 becomes "1".
 */
package com.pritevio.mecipe

internal object CandidateNumberLabel : (Int) -> CharSequence {
    override fun invoke(i: Int): CharSequence = "${i + 1}"
}
