/*
 * Holds one canned JSON availability response as a single top-level string, with nothing else
 * declared, so code in this package can read a fixed hotel-search payload without a network call.
 * The payload has a results object with status, counts, sort order and a two-entry hotel array,
 * plus a sibling debug object holding the request URI, HTTP method and timeout. Any parser fed
 * this text must accept what the sample contains: coordinates written as quoted strings rather
 * than numbers, city names with a trailing space, empty program_types arrays, and a
 * room_square_footage of 0.
 */
package com.obtenor.mpx.app.data.ppn

/**
 * Each line is a literal ending in "\n" followed by "+", so the expression continues to the next
 * line and the joined text keeps its line breaks; the final "}" literal has no "+" and ends it.
 * The rate_count of 331 in results_data differs from the two hotel entries actually present, so
 * code that sizes lists from that count sees a different number than code that counts parsed
 * entries. The saving_percentage fields match the price ratios: 82.26 / 97 is about 0.848, giving
 * 15, and 79.14 / 94.57 is about 0.837, giving 16. Each display_total exceeds its sub_total, for
 * example 94.13 against 82.26.
 */
val ppnAvailabilitySFO=""+
        "      {\n" +
        "    \"getHotelExpress.Availability\":\n" +
        "    {\n" +
        "        \"results\":\n" +
        "        {\n" +
        "            \"status\": \"Success\",\n" +
        "            \"status_code\": 100,\n" +
        "            \"results_data\":\n" +
        "            {\n" +
        "                \"rate_count\": 331,\n" +
        "                \"nearby_rate_count\": 0\n" +
        "            },\n" +
        "            \"sort_data\":\n" +
        "            {\n" +
        "                \"sort_by\": \"star_rating\"\n" +
        "            },\n" +
        "            \"hotel_data\":\n" +
        "            [\n" +
        "                {\n" +
        "                    \"id\": \"700124611\",\n" +
        "                    \"name\": \"Americas Best Value Inn Richmond\",\n" +
        "                    \"star_rating\": 2,\n" +
        "                    \"review_rating\": 7.2,\n" +
        "                    \"review_rating_desc\": \"Good\",\n" +
        "                    \"thumbnail\": \"//mobileimg.priceline.com/htlimg/40/4084205/thumbnail-150-square.jpg\",\n" +
        "                    \"city\":\n" +
        "                    {\n" +
        "                        \"id\": \"800046967\",\n" +
        "                        \"name\": \"Richmond \"\n" +
        "                    },\n" +
        "                    \"address\":\n" +
        "                    {\n" +
        "                        \"city_name\": \"Richmond \",\n" +
        "                        \"address_line_one\": \"1598 Carlson Boulevard\",\n" +
        "                        \"state_code\": \"CA\",\n" +
        "                        \"state_name\": \"California\",\n" +
        "                        \"country_code\": \"US\",\n" +
        "                        \"country_name\": \"United States\",\n" +
        "                        \"zip\": \"CA 94804\"\n" +
        "                    },\n" +
        "                    \"geo\":\n" +
        "                    {\n" +
        "                        \"latitude\": \"37.91025\",\n" +
        "                        \"longitude\": \"-122.31601\"\n" +
        "                    },\n" +
        "                    \"external_urls\":\n" +
        "                    [\n" +
        "                        {\n" +
        "                            \"type\": \"hotel_page\",\n" +
        "                            \"inventory\": \"PCLN\",\n" +
        "                            \"url\": \"https://www.priceline.com/r/?channel=PPN&product=hotel&theme=listings&refid=PLHBC10159OPQ&hotelid=4084205&cityid=3000002209&checkin=20230119&checkout=20230120&rooms=1&adults=2&displayedCurr=USD\",\n" +
        "                            \"price_summary\":\n" +
        "                            {\n" +
        "                                \"display_currency\": \"USD\",\n" +
        "                                \"display_symbol\": \"$\",\n" +
        "                                \"display_price\": 82.26\n" +
        "                            }\n" +
        "                        }\n" +
        "                    ],\n" +
        "                    \"room_data\":\n" +
        "                    [\n" +
        "                        {\n" +
        "                            \"id\": \"900470194\",\n" +
        "                            \"title\": \"King Room\",\n" +
        "                            \"description\": \"Offering free Wi-Fi, this room includes a cable TV with film channels, a microwave and a fridge.\",\n" +
        "                            \"room_square_footage\": 193,\n" +
        "                            \"rate_data\":\n" +
        "                            [\n" +
        "                                {\n" +
        "                                    \"source\": \"PCLN\",\n" +
        "                                    \"rate_type\": \"SMOP\",\n" +
        "                                    \"commission_type\": \"NET\",\n" +
        "                                    \"distribution_type\": \"PRIVATE\",\n" +
        "                                    \"payment_type\": \"PREPAID\",\n" +
        "                                    \"board_type\": \"NONE\",\n" +
        "                                    \"inventory_type\": \"PCLN\",\n" +
        "                                    \"program_types\":\n" +
        "                                    [],\n" +
        "                                    \"occupancy_limit\": 2,\n" +
        "                                    \"available_rooms\": 3,\n" +
        "                                    \"ppn_bundle\": \"HEA_46l1jAtBTdrIv2eSuQDjhXAaDt2J9RdSw6yYaLgCRciOsEg1CiKEu25dwhkQJEBU__uiB_uvmmGglzcKDXaKIEVajSrsJueWRZu40VyDqZ3X9l86lRofvZDvz9WlLk3I2SsMzEDy6ySTaBlf19ofmCHXnOiezYRsuQzFIzVSXhiDXoRWJUPwLXBJ20ZHRm5xBj-9vL2WteOhsoIy5_W0XoYIUzQIUvXONQeKvTBg2jpWFVOiTzHmeqDBJcTyhSmSNFu-oelKWywJLq1EXf7Ri1JLXy-el4-U2wbihw6oc_55DxOEP_VRv3BZUAYC3DFz5GxQTrfHFDcgVGrN5UyPmCJrUYerUYubxO9IcYGZrBmZ8BIyRzaz7yFv4q8VDodP3etYkv7Chh7z083LJij_hhmBPU5XLZbYhpwFMPFHrO_zhiimgi7BBAMiTMAQSnVQUvhwyNfz82pWpoJtWadz6hCy6hjdUSmDdSyEA5kvGoiM8uX3nR9yjqFZw9Dc6nQrIM9-NFZqMyDoNgQBKbkCw6irZUri0ZlxOpJ4LaD-XUwl3gqOIYhvomcO6mpVBCZhDzUNaRPyxY-2LCamAPF6-AC3JwgkeJndb8Ydbg0uX50Qv0NEBvd_zxNC7rHmmVfU_NSowIA06EGQBgB6_-axtmHrAOn1sFHF6l_TQA7SCDnscZfY8TeOuDHJCFEJqdIwWr7TZolLmBx0rQbL642YIGUIrhBB6Yr0QUJVBz80JuuLw2gN5_OunHs2cmxqIqVolPaTgk50ulmexbX5pSINEFG2-e1s66CEY9fdep3uetUkzkP1i8Rcs2TZM7_YAooDe3anMfQrjGGyJpr0yVzFaz-K37G3413mbfBio8Kwbxe5hKm8Q4aFJ2tX10w-aCLTRx3KA7Dc8MyLrI5HlthkzJl_nNib7vQMauN4IcsaWsDrcQWbl9Z-S_3Nj6-b2iIXHjA8hmIs0-53E7BqE6NAZ00PUXK-kzJMAW3MuohfNbztJiBxeLtrUA3Z_WtfO65E\",\n" +
        "                                    \"rate_plan_code\": \"1353694_PACKAGES_PACKAGES__fb89c94e-12f3-126f-0d83-2ea8f06128cd\",\n" +
        "                                    \"rate_tracking_id\": \"7E130FD12707BEEA297F5C12FFF15C3D96D2237396EDF1B58F6C7078A7AE5B1DC9F861D0365D32D8\",\n" +
        "                                    \"benchmark_price_details\":\n" +
        "                                    {\n" +
        "                                        \"saving_percentage\": 15,\n" +
        "                                        \"baseline_currency\": \"USD\",\n" +
        "                                        \"baseline_price\": 97,\n" +
        "                                        \"source_currency\": \"USD\",\n" +
        "                                        \"source_price\": 97,\n" +
        "                                        \"display_currency\": \"USD\",\n" +
        "                                        \"display_price\": 97\n" +
        "                                    },\n" +
        "                                    \"price_details\":\n" +
        "                                    {\n" +
        "                                        \"baseline_currency\": \"USD\",\n" +
        "                                        \"baseline_symbol\": \"$\",\n" +
        "                                        \"baseline_price\": 82.26,\n" +
        "                                        \"baseline_sub_total\": 82.26,\n" +
        "                                        \"baseline_total\": 94.13,\n" +
        "                                        \"source_currency\": \"USD\",\n" +
        "                                        \"source_symbol\": \"$\",\n" +
        "                                        \"source_price\": 82.26,\n" +
        "                                        \"source_sub_total\": 82.26,\n" +
        "                                        \"source_total\": 94.13,\n" +
        "                                        \"display_currency\": \"USD\",\n" +
        "                                        \"display_symbol\": \"$\",\n" +
        "                                        \"display_price\": 82.26,\n" +
        "                                        \"display_sub_total\": 82.26,\n" +
        "                                        \"display_total\": 94.13\n" +
        "                                    },\n" +
        "                                    \"refund_type\": \"NONE\",\n" +
        "                                    \"language\": \"en-US\"\n" +
        "                                }\n" +
        "                            ]\n" +
        "                        }\n" +
        "                    ]\n" +
        "                },\n" +
        "                {\n" +
        "                    \"id\": \"700211078\",\n" +
        "                    \"name\": \"Super 8 by Wyndham Hayward Downtown\",\n" +
        "                    \"star_rating\": 2,\n" +
        "                    \"review_rating\": 6.1,\n" +
        "                    \"review_rating_desc\": \"Pleasant\",\n" +
        "                    \"thumbnail\": \"//mobileimg.priceline.com/htlimg/20/2055805/thumbnail-150-square.jpg\",\n" +
        "                    \"city\":\n" +
        "                    {\n" +
        "                        \"id\": \"800046796\",\n" +
        "                        \"name\": \"Hayward \"\n" +
        "                    },\n" +
        "                    \"address\":\n" +
        "                    {\n" +
        "                        \"city_name\": \"Hayward \",\n" +
        "                        \"address_line_one\": \"21800 Foothill Boulevard\",\n" +
        "                        \"state_code\": \"CA\",\n" +
        "                        \"state_name\": \"California\",\n" +
        "                        \"country_code\": \"US\",\n" +
        "                        \"country_name\": \"United States\",\n" +
        "                        \"zip\": \"CA 94541\"\n" +
        "                    },\n" +
        "                    \"geo\":\n" +
        "                    {\n" +
        "                        \"latitude\": \"37.68144\",\n" +
        "                        \"longitude\": \"-122.08699\"\n" +
        "                    },\n" +
        "                    \"external_urls\":\n" +
        "                    [\n" +
        "                        {\n" +
        "                            \"type\": \"hotel_page\",\n" +
        "                            \"inventory\": \"PCLN\",\n" +
        "                            \"url\": \"https://www.priceline.com/r/?channel=PPN&product=hotel&theme=listings&refid=PLHBC10159OPQ&hotelid=2055805&cityid=3000001804&checkin=20230119&checkout=20230120&rooms=1&adults=2&displayedCurr=USD\",\n" +
        "                            \"price_summary\":\n" +
        "                            {\n" +
        "                                \"display_currency\": \"USD\",\n" +
        "                                \"display_symbol\": \"$\",\n" +
        "                                \"display_price\": 79.14\n" +
        "                            }\n" +
        "                        }\n" +
        "                    ],\n" +
        "                    \"room_data\":\n" +
        "                    [\n" +
        "                        {\n" +
        "                            \"id\": \"900682890\",\n" +
        "                            \"title\": \"King Room with Mobility/Hearing Impaired Access - Non-Smoking\",\n" +
        "                            \"description\": \"This triple room features a microwave, tea/coffee maker and air conditioning.\",\n" +
        "                            \"room_square_footage\": 0,\n" +
        "                            \"rate_data\":\n" +
        "                            [\n" +
        "                                {\n" +
        "                                    \"source\": \"PCLN\",\n" +
        "                                    \"rate_type\": \"SMOP\",\n" +
        "                                    \"commission_type\": \"NET\",\n" +
        "                                    \"distribution_type\": \"PRIVATE\",\n" +
        "                                    \"payment_type\": \"PREPAID\",\n" +
        "                                    \"board_type\": \"BREAKFAST\",\n" +
        "                                    \"inventory_type\": \"PCLN\",\n" +
        "                                    \"program_types\":\n" +
        "                                    [],\n" +
        "                                    \"occupancy_limit\": 3,\n" +
        "                                    \"available_rooms\": 1,\n" +
        "                                    \"ppn_bundle\": \"HEA_2gQyQERITMcBXLN0m_vr9_GqeIAaA57mNlNFT6Z7qloZZ3YZ_L5UtqQl-EL6crcY85Uk2H7O3QFrokOqlohljlrMxCD08Qv05zMyDW5leHTNSqGJCIoW-O8ys2KoUm5NVH6A-b-stBTrDAGuITxes5hroFxiOaVrLlHCXleTWo_ANxHfdIR0huPUHaoTmiy6rkDsOxpZrexhEfE_gdKLM1jeIeQzhPTA6PaSofEXK7SsgTpuF16qCc6kb0K4nHtrrq4bCjoyPYStlYCJqdDEEtCCF-e0E1pmMAMVi68xUcRaeNP6nSDMXOSlVyHautgDZlIRPq_MGzsqq4juU2IVG9CWOkVNLFWHz2VY_FwhGRUTje7vEdfL8yKWT_E2QppvFZhIptnSMj1D6tDHmosu2MGCCfIAy4ht__gkYcDAi_SMSYx_kG39KpcTrjkOEAjyqNbJFECjMd_SdbcyNfgxGQ6Vx9oiZ2HULUwW1Ih5BwD8J46gIvt5rES072qJDQ2EkS3j1CDDWRrPJrpiovWXT-k2s89TYSxklDULm9ly-I-ec5q_1laXzPLm-t2nUMZOFz2sv1-11mH0vW4LpMszJSj44DUkYkOldTVDeTzhQcsLbjkVXbEYRKkSlGb-tVCt_ONJ2Qexqa_qljSx0NnO5wnw-4l3s4dw1lLpM-xC2RQOIbYAqUbTmhkeyR50Fg0vcb9Eo54A8wArnsViMH_ZxY9hCOFKuWydEXY4KreajcfPbYZyYZZApaCl6lj1pEhqyxZcClIFY2zSP-K4fZ8W4qdBTZyXJdiH6gcIM4mx_3czoDhtiWiihqQ9itec6DTCq7ppqncFc5YL9Phn-BM7iwpKqDH2-UZC8yO10f2mk6JKgGNdxaTdcpUNWslmymzUws0EbO_Y53AZS31xdympC126b-De-v6cTgmnXJEzuR9iGNf3NHZS5pnJ7rr9WqLnEv3tKloI2fHpOcyv6gtG4Ww4ZNk95lALRytnbn-AEdI\",\n" +
        "                                    \"rate_plan_code\": \"10648458_OPAQUE_OPAQUE__5a3bebba-7af1-ee5c-c230-8d41cd80f5ca\",\n" +
        "                                    \"rate_tracking_id\": \"D9AD294F99FF9AA16816CDC57842AF8E82E45360DF0A364B8F6C7078A7AE5B1DBD47E2BB91B0540B\",\n" +
        "                                    \"benchmark_price_details\":\n" +
        "                                    {\n" +
        "                                        \"saving_percentage\": 16,\n" +
        "                                        \"baseline_currency\": \"USD\",\n" +
        "                                        \"baseline_price\": 94.57,\n" +
        "                                        \"source_currency\": \"USD\",\n" +
        "                                        \"source_price\": 94.57,\n" +
        "                                        \"display_currency\": \"USD\",\n" +
        "                                        \"display_price\": 94.57\n" +
        "                                    },\n" +
        "                                    \"price_details\":\n" +
        "                                    {\n" +
        "                                        \"baseline_currency\": \"USD\",\n" +
        "                                        \"baseline_symbol\": \"$\",\n" +
        "                                        \"baseline_price\": 79.14,\n" +
        "                                        \"baseline_sub_total\": 79.14,\n" +
        "                                        \"baseline_total\": 90.94,\n" +
        "                                        \"source_currency\": \"USD\",\n" +
        "                                        \"source_symbol\": \"$\",\n" +
        "                                        \"source_price\": 79.14,\n" +
        "                                        \"source_sub_total\": 79.14,\n" +
        "                                        \"source_total\": 90.94,\n" +
        "                                        \"display_currency\": \"USD\",\n" +
        "                                        \"display_symbol\": \"$\",\n" +
        "                                        \"display_price\": 79.14,\n" +
        "                                        \"display_sub_total\": 79.14,\n" +
        "                                        \"display_total\": 90.94\n" +
        "                                    },\n" +
        "                                    \"refund_type\": \"NONE\",\n" +
        "                                    \"language\": \"en-US\"\n" +
        "                                }\n" +
        "                            ]\n" +
        "                        }\n" +
        "                    ]\n" +
        "                }\n" +
        "            ]\n" +
        "        }\n" +
        "    },\n" +
        "    \"debug\":\n" +
        "    {\n" +
        "        \"uri\": \"https://api-sandbox.rezserver.com/api/hotel/getExpress.Availability?check_in=2023-01-19&check_out=2023-01-20&rooms=1&adults=2&children=0&latitude=37.618888888889&longitude=-122.37472222222&sort_by=sr&format=json2&output_version=4&api_key=YOUR_API_KEY&refid=10159\",\n" +
        "        \"method\": \"GET\",\n" +
        "        \"timeout\": 280000\n" +
        "    }\n" +
        "}"
