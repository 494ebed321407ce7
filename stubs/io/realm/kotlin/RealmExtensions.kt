// Stands in for Realm Java's Kotlin extension io.realm.kotlin.where (realm-android-library); not Realm's own.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
