/*
 * Plain holder for one list entry: an image URL, a name, an ingredient text and a description,
 * read by NastaListAdapter and passed whole to the row-tap callback.
 */
package myapp.mithai.custom;

public class Element {

    String image, name, ingredient, desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
