/*
 * Target type for database reads, filled by matching its public field names to a snapshot's keys:
 * one group holds app settings, with clickcount kept as a string, and the other matches a recipe
 * entry.
 */
package myapp.mithai.custom;

public class User {

    public String account, privacy, bannerfacebook, fullfacebook, nativefacebook, clickcount;
    public String image, name, ingredient, desc;

    public String getAccount() {
        return account;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getBannerfacebook() {
        return bannerfacebook;
    }

    public String getFullfacebook() {
        return fullfacebook;
    }

    public String getNativefacebook() {
        return nativefacebook;
    }

    public String getClickcount() {
        return clickcount;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getDesc() {
        return desc;
    }
}
