/*
 * Callback that passes a text's content, colour, font family and size together.
 */
package com.garderia.textonphotoaddtexttophoto.Interfaces;

public interface SetTextData {
    void SetData(String txt, Integer color, String family, float size);
}
