/*
 * Shows one recipe from the extras of the Intent that started it: image bytes under "image",
 * decoded to a bitmap, and the strings "title", "ingr" and "desc".
 */
package myapp.mithai.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import myapp.mithai.R;

public class Recipes extends AppCompatActivity {

    ImageView imgRecipe;
    TextView txtTitle, txtIngredient, txtDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);
        findById();

        // An empty array, as the list sends when no bitmap was on screen yet, decodes to null and
        // leaves the image blank.
        byte[] bytes = getIntent().getByteArrayExtra("image");
        imgRecipe.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        txtTitle.setText(getIntent().getStringExtra("title"));
        txtIngredient.setText(getIntent().getStringExtra("ingr"));
        txtDesc.setText(getIntent().getStringExtra("desc"));
    }

    private void findById() {
        imgRecipe = findViewById(R.id.imgRecipe);
        txtTitle = findViewById(R.id.txtTitle);
        txtIngredient = findViewById(R.id.txtIngredient);
        txtDesc = findViewById(R.id.txtDesc);
    }
}
