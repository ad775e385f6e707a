/*
 * Shows an alert dialog, titled with the exercise name and holding its description, each time a
 * WorkoutPreviewExerciseDetailsEvent arrives while the fragment is started. The subscription is
 * not sticky, so events posted earlier are lost.
 */
package us.obvetra.app.workoutPreview.ui.fragments;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class WorkoutPreviewFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutPreviewExerciseDetailsEvent(WorkoutPreviewExerciseDetailsEvent event) {
        new AlertDialog.Builder(requireContext()).setTitle(event.getName()).setMessage(event.getDescription()).show();
    }
}
