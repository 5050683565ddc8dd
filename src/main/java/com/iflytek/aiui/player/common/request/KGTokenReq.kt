/*
 * Builds a "getKGAuth" request that carries a uid and a token in its params. It crosses a Parcel
 * as its full JSON-RPC string, so the id, method and params are all rebuilt on the receiving side.
 */
package com.iflytek.aiui.player.common.request

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class KGTokenReq : Request, Parcelable {

    companion object CREATOR : Parcelable.Creator<KGTokenReq> {

        /**
         * With no arguments this yields uid 0 and an empty token.
         */
        fun createFor(uid: Int = 0, token: String = ""): KGTokenReq {
            return KGTokenReq(uid, token)
        }

        fun createFromJSON(serializeData: String): KGTokenReq {
            return KGTokenReq(JSONObject(serializeData))
        }

        override fun createFromParcel(parcel: Parcel): KGTokenReq {
            // A null string read from the parcel throws here.
            return createFromJSON(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KGTokenReq?> {
            return Array(size) { null }
        }
    }

    private val uid : Int
    private val token : String

    val currentUID: Int get() = uid
    val currentToken: String get() = token

    /**
     * The values are kept both in fields and in params, so toJSONString carries them.
     */
    constructor(uid: Int, token: String): super("getKGAuth"){
        this.uid = uid
        this.token = token

        super.putInt("uid",uid)
        super.putString("token",token)
    }

    constructor(serializeData: JSONObject): super(serializeData){
        this.uid = super.getInt("uid")
        this.token = super.getString("token")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toJSONString())
    }

    override fun describeContents(): Int {
        return 0
    }
}
