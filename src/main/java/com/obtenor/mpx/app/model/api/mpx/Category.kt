package com.obtenor.mpx.app.model.api.mpx

// A support request category has the shape of a merchant category
typealias Category = MerchantCategory
