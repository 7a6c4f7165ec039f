// Stand-in for the image slider library (not served by the registries): a tap on a slide.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
