/*
 * Carries an "updateKGAuth" request with a new uid and token, and crosses a Parcel as its JSON-RPC
 * string. It is the one method that Request.decodeRequest turns back into an object.
 */
package com.iflytek.aiui.player.common.request

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class KGTokenUpdate : Request, Parcelable{
    companion object CREATOR : Parcelable.Creator<KGTokenUpdate> {

        fun createFor(uid: Int, token: String): KGTokenUpdate {
            return KGTokenUpdate(uid, token)
        }

        fun createFromJSON(serializeData: String): KGTokenUpdate {
            return KGTokenUpdate(JSONObject(serializeData))
        }

        override fun createFromParcel(parcel: Parcel): KGTokenUpdate {
            return createFromJSON(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KGTokenUpdate?> {
            return Array(size) { null }
        }
    }

    val updatedUID : Int
    val updatedToken : String
    /**
     * A fresh instance takes the next shared id, and both values are also written to params for
     * serialization.
     */
    constructor(uid: Int, token: String): super("updateKGAuth"){
        this.updatedUID = uid
        this.updatedToken = token
        super.putInt("uid",uid)
        super.putString("token",token)
    }
    constructor(serializeData: JSONObject): super(serializeData){
        // Missing keys read back as 0 and an empty string.
        this.updatedUID = super.getInt("uid")
        this.updatedToken = super.getString("token")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toJSONString())
    }

    override fun describeContents(): Int {
        return 0
    }
}
