/*
 * Holds the data for an account enrollment form in mutable fields and keeps a fixed number of
 * security question slots, which start out empty (null). updateRequiredQuestionsToSave sets the
 * number of slots and clears them. addSecurityQuestionAtIndex fills a slot, and canSubmit is true
 * only once every required slot holds a set question. The object is Parcelable: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the slot list and the
 * required count written last.
 */
package com.obtenor.mpx.app.model.api.mpx.request

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.Question

/**
 * A default-built instance has an empty questions list but requiredQuestionsToSave of 5, so
 * canSubmit stays false until updateRequiredQuestionsToSave builds the slots and they are filled.
 */
data class EnrollAccountRequest(
    var firstName: String = "",
    var lastName: String = "",
    var middleName: String = "",
    var title: String = "",
    var suffix: String = "",
    var birthDate: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var addressLine3: String = "",
    var city: String = "",
    var state: String = "",
    var countryCode: String = "",
    var postalCode: String = "",
    var addressType: String = "",
    var emailAddress: String = "",
    var areaCode: String = "",
    var phoneNumber: String = "",
    var extension: String = "",
    var homePhoneNumber: String = "",
    var homePhoneCountryCode: String = "",
    var homePhoneExt: String = "",
    var homePhoneDeviceTypeCode: String = "",
    var businessPhoneNumber: String = "",
    var businessPhoneCountryCode: String = "",
    var businessPhoneExt: String = "",
    var businessPhoneDeviceTypeCode: String = "",
    var otherPhoneNumber: String = "",
    var otherPhoneCountry: String = "",
    var otherPhoneExt: String = "",
    var homeAirportCode: String = "",
    var securityQuestion: String = "",
    var securityAnswer: String = "",
    var securityAnswerReEntered: String = "",
    var onlineStatement: String = "",
    var newsAndOffers: String = "",
    var specialDeals: String = "",
    var tripNotes: String = "",
    var username: String = "",
    var password: String = "",
    var passwordReEntered: String = "",
    var sendEnrollEmail: Boolean = true,
    var primaryData: String = "",
    var enrollSource: String = "",
    var gender: String = "",
    var subscriptions: MutableList<String> = mutableListOf(),
    var questions: MutableList<Question?> = mutableListOf()

) : Parcelable {
    // Ensure we ask for 5 questions on request by default
    var requiredQuestionsToSave: Int = 5

    // Throws away any questions already chosen and replaces the list with size null slots; size 3
    // gives [null, null, null]. With size 0 the list is empty and canSubmit is true at once (0 ==
    // 0). A negative size makes repeat do nothing, so canSubmit can never be true.
    fun updateRequiredQuestionsToSave(
        size: Int
    ) {
        requiredQuestionsToSave = size
        questions = mutableListOf()
        repeat(requiredQuestionsToSave) {
            questions.add(null)
        }
    }

    // A null slot gives null?.isSet() == null, and a question whose isSet() is false also fails
    // the == true test, so neither is counted.
    fun getNumberOfSetQuestions() = questions.filter { it?.isSet() == true }.size

    // Uses an exact match, not at least: with 5 required and 3 set this is false. A list built
    // through the constructor with more set questions than required is also false.
    fun canSubmit() = getNumberOfSetQuestions() == requiredQuestionsToSave

    // Needs at least one non-blank address line, a state of two or more characters and a postal
    // code of five or more. For example, postalCode "1234" fails, and a state of "  " fails
    // isNotBlank even though its length is 2.
    fun isValidAddress(): Boolean{
        return (addressLine1.isNotBlank() || addressLine2.isNotBlank() || addressLine3.isNotBlank()) &&
                city.isNotBlank() &&
                state.isNotBlank() && state.length > 1 &&
                postalCode.isNotBlank() && postalCode.length > 4 &&
                countryCode.isNotBlank()
    }

    // Gives a list parallel to questions, so index i is slot i's key, or null for an empty slot.
    // add(i, …) appends here, because i always equals the current size.
    fun getSelectQuestionKeys(): List<String?> {
        return ArrayList<String?>().apply {
            for (i in questions.indices) add(i, questions[i]?.questionKey)
        }
    }

    // Replaces the slot and returns false, instead of throwing, when index is outside 0 until
    // questions.size. The slots must already exist through updateRequiredQuestionsToSave. Nothing
    // prevents the same question going into two slots.
    fun addSecurityQuestionAtIndex(index: Int, question: Question): Boolean {
        return try {
            questions[index] = question
            true
        } catch (ex: IndexOutOfBoundsException) {
            false
        }
    }

    override fun describeContents() = 0

    // requiredQuestionsToSave is declared outside the constructor and is written last, after the
    // questions. equals/copy ignore it.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(firstName)
        writeString(lastName)
        writeString(middleName)
        writeString(title)
        writeString(suffix)
        writeString(birthDate)
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(addressLine3)
        writeString(city)
        writeString(state)
        writeString(countryCode)
        writeString(postalCode)
        writeString(addressType)
        writeString(emailAddress)
        writeString(areaCode)
        writeString(phoneNumber)
        writeString(extension)
        writeString(homePhoneNumber)
        writeString(homePhoneCountryCode)
        writeString(homePhoneExt)
        writeString(homePhoneDeviceTypeCode)
        writeString(businessPhoneNumber)
        writeString(businessPhoneCountryCode)
        writeString(businessPhoneExt)
        writeString(businessPhoneDeviceTypeCode)
        writeString(otherPhoneNumber)
        writeString(otherPhoneCountry)
        writeString(otherPhoneExt)
        writeString(homeAirportCode)
        writeString(securityQuestion)
        writeString(securityAnswer)
        writeString(securityAnswerReEntered)
        writeString(onlineStatement)
        writeString(newsAndOffers)
        writeString(specialDeals)
        writeString(tripNotes)
        writeString(username)
        writeString(password)
        writeString(passwordReEntered)
        // The Boolean is written as 1 or 0, and createFromParcel turns it back with readInt() !=
        // 0.
        writeInt(if (sendEnrollEmail) 1 else 0)
        writeString(primaryData)
        writeString(enrollSource)
        writeString(gender)
        // Paired with createStringArrayList on the read side.
        writeStringList(subscriptions)
        // Writes the count, then a 0/1 presence flag before each entry so null slots survive the
        // round trip. For example, [q, null] writes 2, 1, q's own fields, 0.
        writeInt(questions.size)
        questions.forEach { q ->
            if (q == null) {
                writeInt(0)
            } else {
                writeInt(1)
                q.writeToParcel(this, flags)
            }
        }
        writeInt(requiredQuestionsToSave)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollAccountRequest> =
            object : Parcelable.Creator<EnrollAccountRequest> {
                // Reads in exactly the order writeToParcel wrote. Each !! throws a
                // NullPointerException if a string slot in the parcel is null, so every String
                // field must be written non-null.
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    EnrollAccountRequest(
                        firstName = readString()!!,
                        lastName = readString()!!,
                        middleName = readString()!!,
                        title = readString()!!,
                        suffix = readString()!!,
                        birthDate = readString()!!,
                        addressLine1 = readString()!!,
                        addressLine2 = readString()!!,
                        addressLine3 = readString()!!,
                        city = readString()!!,
                        state = readString()!!,
                        countryCode = readString()!!,
                        postalCode = readString()!!,
                        addressType = readString()!!,
                        emailAddress = readString()!!,
                        areaCode = readString()!!,
                        phoneNumber = readString()!!,
                        extension = readString()!!,
                        homePhoneNumber = readString()!!,
                        homePhoneCountryCode = readString()!!,
                        homePhoneExt = readString()!!,
                        homePhoneDeviceTypeCode = readString()!!,
                        businessPhoneNumber = readString()!!,
                        businessPhoneCountryCode = readString()!!,
                        businessPhoneExt = readString()!!,
                        businessPhoneDeviceTypeCode = readString()!!,
                        otherPhoneNumber = readString()!!,
                        otherPhoneCountry = readString()!!,
                        otherPhoneExt = readString()!!,
                        homeAirportCode = readString()!!,
                        securityQuestion = readString()!!,
                        securityAnswer = readString()!!,
                        securityAnswerReEntered = readString()!!,
                        onlineStatement = readString()!!,
                        newsAndOffers = readString()!!,
                        specialDeals = readString()!!,
                        tripNotes = readString()!!,
                        username = readString()!!,
                        password = readString()!!,
                        passwordReEntered = readString()!!,
                        sendEnrollEmail = readInt() != 0,
                        primaryData = readString()!!,
                        enrollSource = readString()!!,
                        gender = readString()!!,
                        subscriptions = createStringArrayList()!!,
                        questions = readInt().let { count ->
                            ArrayList<Question?>(count).apply {
                                // A 0 flag restores an empty slot. Any other value hands the
                                // parcel to Question.CREATOR, which must read exactly what
                                // Question.writeToParcel wrote or every later read shifts.
                                for (i in 0 until count) {
                                    add(if (readInt() == 0) null else Question.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    ).apply { requiredQuestionsToSave = parcel.readInt() }
                }

                // Only allocates an array of nulls of the requested size for the framework.
                override fun newArray(size: Int) = arrayOfNulls<EnrollAccountRequest>(size)
            }
    }
}
