package com.obtenor.mpx.app.view.activity

import androidx.compose.runtime.Composable

/** The hotels main screen: the pager of PPNMainActivityContent. */
@Composable
fun PPNMainScreen(activity: PPNMainActivity) = PPNMainActivityContent(activity)
