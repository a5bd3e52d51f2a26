/*
 * Lets the user pick a device contact that has an email address as a gift card recipient, and
 * hands the chosen Contact back as the activity result. onCreate sets up the custom action bar,
 * the list and the search filter, then asks for READ_CONTACTS. Once the permission is granted,
 * either at once or later through onRequestPermissionsResult, getContactsIntoArrayList fills
 * contactsOriginal from the contacts provider and displayContacts sorts and shows it.
 * contactsOriginal holds every loaded contact, while contacts holds the list currently shown.
 * onItemClicked indexes into contacts, so that list must match what the adapter was last given.
 */
package com.obtenor.mpx.app.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.ContactAdapter
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityContactsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.Contact

class ContactsActivity : BaseActivity(), OnItemClickListener {

    private val bindingActionBar: ActionbarBackTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }

    /**
     * Lazy without locking, because these bindings are only touched from lifecycle and UI
     * callbacks; the layout is inflated on first access inside onCreate.
     */
    private val binding: ActivityContactsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContactsBinding.inflate(layoutInflater)
    }

    override val programColor: String = getProgramColor(ProgramTypeV3.EGiftCard.type)

    val CONTACT_EMAILS_REQUEST = 100

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the READ_CONTACTS request.
     */
    val CONTACTS_REQUEST_PERMISSION_CODE = 111
    /**
     * The list on screen; it is reassigned, not just mutated, by the search filter and by
     * displayContacts, so click positions refer to the latest list.
     */
    var contacts = mutableListOf<Contact>()
    /**
     * Every contact loaded from the provider; filtering always starts from here, so widening a
     * query brings back contacts hidden by a narrower one.
     */
    var contactsOriginal = mutableListOf<Contact>()

    /**
     * Built on first access from a copy of contacts, which is empty at that time; later lists
     * reach it only through load.
     */
    val adapter by lazy {
        ContactAdapter(contacts.toMutableList())
    }

    private val resolver by lazy {
        contentResolver
    }

    /**
     * Queried once, on first access, with a null projection so all columns come back;
     * getContactsIntoArrayList iterates this same instance and closes it.
     */
    private val cursor by lazy {
        resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // The custom binding replaces the default title view and stretches across the whole bar.
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar.setCustomView(
                bindingActionBar.root, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        bindingActionBar.apply {
            actionBarTitleLabel.text = "Gift card recipient"
            actionBarBackButton.setOnClickListener {
                backPressed()
            }
        }

        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter

            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    this,
                    DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.addOnItemClickListener(this)

        }

        binding.searchView.let { searchView ->

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Example: query "an" keeps a contact whose first name is "Anna" or whose last
                // name is "Brandt". A null name never matches, so an empty query keeps every
                // contact with at least one non-null name. Returning false leaves the SearchView's
                // default handling in place.
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { query ->
                        contacts.clear()
                        // Match the query against first or last name, ignoring case
                        contacts = contactsOriginal.asSequence().filter { contact ->
                            contact.firstName?.contains(query, ignoreCase = true) == true
                                    || contact.lastName?.contains(query, ignoreCase = true) == true
                        }.toMutableList()
                        adapter.load(contacts)
                    }
                    return false
                }

            })
        }

        // Called last so the list and adapter exist before loading can fill them.
        requestContactsPermissions()
    }

    /**
     * On API 23 and above without the grant, both rationale branches send the same request and
     * loading waits for onRequestPermissionsResult; in every other case contacts load straight
     * away.
     */
    internal fun requestContactsPermissions() {
        //trigger the pop up dialog for asking permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS
                )
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                //ActivityCompat.requestPermissions is used for asking permission
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        CONTACTS_REQUEST_PERMISSION_CODE
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        CONTACTS_REQUEST_PERMISSION_CODE
                    )
                }
            } else {
                getContactsIntoArrayList()
            }
        } else {
            //older Android OS versions below Marshmallow
            //only need to display and load contacts
            getContactsIntoArrayList()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACTS_REQUEST_PERMISSION_CODE) {
            // grantResults can be empty when the request is cancelled; only index 0 is checked
            // because a single permission was asked for. On denial nothing loads and the
            // instruction label keeps its layout text.
            if ((grantResults.size > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mplog("Contacts permission is granted!!!")
                getContactsIntoArrayList()
            } else {
                mplog("Contacts permission is NOT granted")
            }
        }
    }

    /**
     * Resets the query without submitting it and drops keyboard focus before leaving the screen.
     */
    private fun clearSearchBar() {
        binding.searchView.let { searchView ->
            searchView.setQuery("", false)
            searchView.clearFocus()
        }

    }

    /**
     * For each contact row, runs two further queries keyed by its id: structured-name rows for the
     * names and email rows for the addresses. An exception while handling one contact is printed
     * and skips only that contact. Contacts with no email are still added; the email check happens
     * on click.
     */
    fun getContactsIntoArrayList() {
        cursor?.apply {
            while (this.moveToNext()) {
                try {
                    val contact = Contact()
                    // The provider's row id, used as the contact id in both sub-queries.
                    val id = getString(getColumnIndexOrThrow(BaseColumns._ID))

                    // Get the first name and last name
                    val nameCursor = resolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + " = ?"
                                + " AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?",
                        arrayOf(
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, id
                        ),
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                    )

                    // If a contact has several name rows, the last row read wins, since each one
                    // overwrites both fields.
                    while (nameCursor!!.moveToNext()) {
                        val firstName = nameCursor.getString(
                            nameCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                            )
                        )
                        val lastName = nameCursor.getString(
                            nameCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                            )
                        )
                        contact.firstName = firstName
                        contact.lastName = lastName
                    }
                    nameCursor.close()

                    // Now do the same thing, but for emails
                    val emailCursor = resolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null, "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?", arrayOf(id), null
                    )

                    // Every email row is appended, so a contact with none keeps an empty list.
                    while (emailCursor!!.moveToNext()) {
                        val emailData = emailCursor.getString(
                            emailCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Email.DATA
                            )
                        )
                        mplog("${contact.firstName + " " +contact.lastName} : $emailData")

                        contact.emailAddresses.add(emailData)
                    }
                    emailCursor.close()

                    // The JSON is produced only to be logged.
                    GSON.toJson(contact).also {
                        mplog(it)
                    }
                    contactsOriginal.add(contact)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Closes the cursor and shows the results only after the whole loop has finished.
            close()
            displayContacts()
        } ?: mplog("=== ERROR === Cursor is null")
    }

    /**
     * Sorts the full list by first name; with sortBy, null first names come before all others. It
     * then replaces contacts with a copy, so any earlier filter is discarded.
     */
    fun displayContacts() {
        if (contactsOriginal.size > 0) {
            // A single contact is already in order.
            if (contactsOriginal.size > 1) {
                contactsOriginal.sortBy { it.firstName }
            }
            contacts = contactsOriginal.toMutableList()
            adapter.load(contacts)
        }
        // When nothing loaded, contacts keeps its earlier value, which is empty after a fresh
        // load, so the "no contacts" message is shown.
        if (contacts.size > 0) {
            binding.instructionLabel.text = "Only contacts with email can be selected"
        } else {
            binding.instructionLabel.text = "You do not have any contacts"
        }
    }

    /**
     * The position refers to contacts as last handed to the adapter; an out-of-range position is
     * caught and printed rather than crashing.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            val contact = contacts[position]
            mplog( "Clicked on ${contact.firstName} ${contact.lastName} has email: ${contact.emailAddresses.isNotEmpty()}")

            if (!contact.emailAddresses.isNullOrEmpty()) {
                clearSearchBar()
                val giftingContactIntent = Intent()
                // The Contact travels in the result intent under "giftingContactKey", set with
                // RESULT_OK before backPressed is called.
                giftingContactIntent.putExtra("giftingContactKey", contact)
                setResult(Activity.RESULT_OK, giftingContactIntent)
                backPressed()
            } else {
                toast("Only contacts with an email address can be selected.")
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
