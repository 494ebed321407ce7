/*
 * Holds a user's first name, last name, gender and email, each of which may be null. equals and
 * hashCode compare and combine the four fields in a fixed order, with null equal only to null and
 * hashed as 0. The no-arg constructor leaves every field null. toString prints each field with its
 * label after a ConversionUserParams prefix.
 */
package app.conversion;

import com.basenjiapps.core.Gender;

import kotlin.jvm.internal.Intrinsics;

public final class UserParams {
    public final String firstName;
    public final String lastName;
    public final Gender gender;
    public final String email;

    public UserParams(String firstName, String lastName, Gender gender, String email, int defaultsMask) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.email = email;
    }

    public UserParams() {
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without checking any fields.
        if (this != o) {
            if (o instanceof UserParams) {
                UserParams other = (UserParams) o;
                if (Intrinsics.areEqual(firstName, other.firstName) && Intrinsics.areEqual(lastName, other.lastName)
                        && Intrinsics.areEqual(gender, other.gender) && Intrinsics.areEqual(email, other.email)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        // The hash is ((h(first)*31 + h(last))*31 + h(gender))*31 + h(email); with only email "a"
        // set, this gives 97.
        int result = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        Gender gender = this.gender;
        result = (result + (gender != null ? gender.hashCode() : 0)) * 31;
        String email = this.email;
        return result + (email != null ? email.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ConversionUserParams(firstName=").append(firstName)
                .append(", lastName=").append(lastName)
                .append(", gender=").append(gender).append(", email=").append(email).append(")").toString();
    }
}
