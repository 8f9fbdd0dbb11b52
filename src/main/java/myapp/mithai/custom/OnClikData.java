package myapp.mithai.custom;

import java.util.ArrayList;

public interface OnClikData {

    void onClickDara(int pos, ArrayList<Element> arrNastalist, byte[] bytes);
}
