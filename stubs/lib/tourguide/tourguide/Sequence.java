// Stand-in for the TourGuide library (not served by any registry here): tour steps played one
// after the other.
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {
    public enum ContinueMethod {
        /** A tap on the overlay goes to the next step. */
        Overlay
    }

    final List<TourGuide> guides;
    final Overlay defaultOverlay;
    final ContinueMethod continueMethod;

    private Sequence(List<TourGuide> guides, Overlay defaultOverlay, ContinueMethod continueMethod) {
        this.guides = guides;
        this.defaultOverlay = defaultOverlay;
        this.continueMethod = continueMethod;
    }

    public static class SequenceBuilder {
        private final List<TourGuide> guides = new ArrayList<>();
        private Overlay defaultOverlay;
        private ContinueMethod continueMethod = ContinueMethod.Overlay;

        public SequenceBuilder add(TourGuide... guides) {
            this.guides.addAll(Arrays.asList(guides));
            return this;
        }

        public SequenceBuilder setDefaultOverlay(Overlay overlay) {
            this.defaultOverlay = overlay;
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            this.continueMethod = continueMethod;
            return this;
        }

        public Sequence build() {
            return new Sequence(guides, defaultOverlay, continueMethod);
        }
    }
}
