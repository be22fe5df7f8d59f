// Stands in for LinearListView's OnItemClickListener (com.linearlistview, served only as an AAR).
package com.linearlistview;

public interface c {
	void a(int position);
}
