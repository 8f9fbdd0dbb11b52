/*
 * Row-tap callback: position, whole list and shown image as PNG bytes.
 */
package myapp.mithai.custom;

import java.util.ArrayList;

public interface OnClickData {

    void onClickData(int pos, ArrayList<Element> arrNastalist, byte[] bytes);
}
