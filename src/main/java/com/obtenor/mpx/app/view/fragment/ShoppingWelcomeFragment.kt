/*
 * Holds only two private argument key constants.
 */
package com.obtenor.mpx.app.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
