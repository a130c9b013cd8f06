/*
 * Names the five stages a recognition flow can be in.
 */
package com.pritevio.mecipe.ui

enum class RecognitionPhase { SELECTING, PREPARING, RECOGNIZING, REVIEWING, FAILED }
