/*
 * When the device is online, a row click opens that app's link through a system ACTION_VIEW
 * intent; otherwise it shows a short toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class DownloadClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final int position;

    DownloadClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        if( AppUtils.isOnline( adapter.context ) ) {
            // position was fixed at bind time and indexes adapter.apps as it stands at click time.
            Uri uri = Uri.parse(adapter.apps.get(position).appLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The flags replace any previous flags on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(intent);

        }else{

            Toast.makeText(adapter.context,"Please Connect Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }
}
