/*
 * Tells the API which program type the user opened, suspending until the update call finishes and
 * discarding its result.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.model.Program

// Flags the program type the user opened; every other flag is left null.
internal suspend fun updateProgramUserData(program: Program) {
    // A flag is true only when programType matches its type and is never false, because takeIf
    // gives null on a mismatch and let turns a match into true; for a Dining program, only
    // accessedDining is true.
    MileagePlusAPIV3.updateUserData(
        accessedMPGC = program.programType
            .takeIf { it == ProgramType.EGiftCard }
            ?.let { true },
        accessedVisa = program.programType
            .takeIf { it == ProgramType.Visa }
            ?.let { true },
        accessedDining = program.programType
            .takeIf { it == ProgramType.Dining }
            ?.let { true },
        accessedShopping = program.programType
            .takeIf { it == ProgramType.Shopping }
            ?.let { true },
        accessedButton = program.programType
            .takeIf { it == ProgramType.Button }
            ?.let { true }
    ).await()
}
