// Stand-in for Realm's RealmObject (see Realm.java): the base of the app's model classes.
package io.realm;

public abstract class RealmObject {
}
