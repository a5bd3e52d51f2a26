/*
 * Orders programs in ascending order of their program type's index; equal indexes compare as zero.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.Program

class ProgramTypeIndexComparator : Comparator<Program> {

	override fun compare(o1: Program, o2: Program): Int {
		return compareValues(o1.programType.index, o2.programType.index)

	}

}
