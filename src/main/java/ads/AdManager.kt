package ads

/** The native ad the ad manager delivers (r5.b_2), under the name these callers use. */
typealias AdManager = r5.b_2
