/*
 * Pairs each API category with a string value; several constants share one, e.g. VCN and VCNTest
 * both give "mpx2VCN", so a value alone cannot tell which constant produced it.
 */
package com.obtenor.mpx.app.enum_

enum class APIType(val value: String)
{
    Main        ("mpx2Main"),
    MainV3      ("mpx3Main"),
    MPGC        ("mpx2MPGC"),
    VCN         ("mpx2VCN"),
    VCNTest     ("mpx2VCN"),
    Shopping    ("mpx2Cartera"),
    ShoppingV3  ("mpx3CarteraMember"),
    Dining      ("mpx2Dining"),
    RewardNetwork   ("mpx2RN"),
    Button      ("mpx2Button"),
    Hms         ("mpx2HMS"),
    Util        ("mpx2Util"),
    Priceline   ("mpx3Priceline"),
    CarteraV3   ("mpx3CarteraMember"),
    CLO         ("mpx3CLO"),
    ValidateGPToken("validateGPToken"),
    GetToken    ("mpx2MPGC"),
    Hotel       ("mpx3Priceline"),
    Book        ("mpx3Priceline"),
    Banner      ("mpx2Main")
}
