/*
 * Holds three top-level constants: two configuration JSON strings and a list of cuisine names.
 */
package unnamed

// Local configuration samples for offline runs of the home screens, and the dining cuisine list

val config_test: String = """{ "MPX2": { "currentGCMerchantsVersion": "1", "headers": [] } }"""

/**
 * A version 3 configuration with four enabled program tiles (eGift, dining, shopping, hotels) and
 * no banners or notifications.
 */
val config_test_v3: String = """{ "configType": "local", "version": "1", "configData": {
  "banners": [],
  "mainItems": [
    { "type": "program", "program": "MPGC", "status": "enabled", "id": "egift", "labelTxt": "eGift cards" },
    { "type": "program", "program": "MPD", "status": "enabled", "id": "dining", "labelTxt": "Dining" },
    { "type": "program", "program": "MPS", "status": "enabled", "id": "shopping", "labelTxt": "Shopping" },
    { "type": "program", "program": "PPN", "status": "enabled", "id": "hotels", "labelTxt": "Hotels" }
  ],
  "notifications": [], "autoNotifications": [] } }"""

/**
 * Eighteen names in alphabetical order.
 */
val diningCuisineTypes: List<String> = listOf(
    "American", "Asian", "Barbecue", "Breakfast", "Chinese", "French", "Greek", "Indian", "Italian",
    "Japanese", "Mediterranean", "Mexican", "Pizza", "Seafood", "Steakhouse", "Sushi", "Thai", "Vegetarian"
)
